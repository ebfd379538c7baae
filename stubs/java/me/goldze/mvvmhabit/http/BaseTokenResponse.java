// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): the body of an OAuth
// token reply, {"access_token": "...", "token_type": "bearer"}.
package me.goldze.mvvmhabit.http;

public class BaseTokenResponse {
    public String access_token;
    public String token_type;
}
