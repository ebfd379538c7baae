package com.priretia.mvvmhabit.game.store;

import me.goldze.mvvmhabit.http.BaseResponse;

public class CommonResponse<T> extends BaseResponse<T> {
    public int _type;

    public CommonResponse type(int type){
        this._type=type;
        return this;
    }

    public boolean success(){
        // Success only when the code is exactly the string "200".
        return "200".equals(getCode());
    }


    public boolean fail(){
        // A null code, or any code other than "200" without "-", counts as failure.
        return getCode()==null||(!success()&&!getCode().contains("-"));
    }


    public CommonResponse code(String code){
        setCode(code);
        return this;
    }


}
