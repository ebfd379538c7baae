/*
 * Enumerates the kinds of verification-code request, such as registration, password recovery,
 * withdrawal and Google binding changes.
 */
package com.priretia.mvvmhabit.ext;

public enum VerificationCodeType {
    /**
     * 注册
     */
    Registration,
    /**
     * 找回資金密碼
     */
    FundPwd,
    /**
     * 找回登入密碼
     */
    LoginPwd,
    Empty,
    Account,
    /**
     * 提现
     */
    Withdrawal,
    /**
     * 解绑谷歌
     */
    UnBindGoogle,
    /**
     * 绑定谷歌
     */
    OpenGoogle,
    StopGoogle,

}
