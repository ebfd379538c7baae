// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): the reply wrapper of the
// app's API, {"code": "...", "msg": "...", "data": ...}.
package me.goldze.mvvmhabit.http;

public class BaseResponse<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
