/*
 * Declares the HTTP endpoints the app calls: account sign-up, login, password and binding flows,
 * friends and chat, topics and feeds with comments and likes, notices, payments, event and push
 * reporting, invite codes and version checks. Retrofit generates the implementation from the
 * annotations, and each method returns an RxJava Observable. The request runs only when that
 * Observable is subscribed, which needs an RxJava call adapter on the Retrofit instance. All
 * responses but the two OAuth token calls come wrapped in CommonResponse<T>. The interface holds
 * no state; auth headers, the base URL and body conversion are set where the Retrofit instance is
 * built.
 */
package com.priretia.mvvmhabit.data.source.http.service;

import com.priretia.mvvmhabit.entity.AuthTokenEntity;
import com.priretia.mvvmhabit.entity.AuthorizationEntity;
import com.priretia.mvvmhabit.entity.CenterMsgEntity;
import com.priretia.mvvmhabit.entity.CommentsEntity;
import com.priretia.mvvmhabit.entity.FeedsEntity;
import com.priretia.mvvmhabit.entity.FriendEntity;
import com.priretia.mvvmhabit.entity.InviteCodeEntity;
import com.priretia.mvvmhabit.entity.IsUsedEntity;
import com.priretia.mvvmhabit.entity.MessageEntity;
import com.priretia.mvvmhabit.entity.NoticeData;
import com.priretia.mvvmhabit.entity.ServerStatusEntity;
import com.priretia.mvvmhabit.entity.SysMsgEntity;
import com.priretia.mvvmhabit.entity.TencentUploadFileEntity;
import com.priretia.mvvmhabit.entity.TokenEntity;
import com.priretia.mvvmhabit.entity.TokenTmpEntity;
import com.priretia.mvvmhabit.entity.TopicCategoriesEntity;
import com.priretia.mvvmhabit.entity.TopicEntity;
import com.priretia.mvvmhabit.entity.UpdateEntity;
import com.priretia.mvvmhabit.entity.UserInfoEntity;
import com.priretia.mvvmhabit.entity.VersionEntity;
import com.priretia.mvvmhabit.game.store.CommonResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.BaseTokenResponse;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path here is relative, with no leading slash, so Retrofit resolves it under the base URL's
 * path, and that base URL must end in '/'. A leading slash added to any path would drop the base
 * path. The first segment (ganUser, im, sns, common, race, data, auth, bt) picks the backend area
 * each call reaches.
 */
public interface MyApiService {
    /**
     * The raw Map body is serialized by the configured converter, so keys and value types are not
     * checked at compile time. A misspelled key only shows up as a server-side error.
     */
    @POST("ganUser/api/auth/sendAuthCaptcha")
    Observable<CommonResponse<Object>> sendAuthCaptcha(@Body Map map);

    /***********************注册逻辑**************************/
    //注册-发送验证码
    @POST("ganUser/api/v2/user/sms/sendPhoneRegCaptcha")
    Observable<CommonResponse<Object>> sendPhoneRegCaptcha(@Query("phone") String phone, @Header("noToken") boolean... headers);

    //验证手机短信
    @POST("ganUser/api/v2/user/password/validate")
    Observable<CommonResponse<Object>> passwordValidateCaptcha(@Body Map map);

    //注册-下一步
    @POST("ganUser/api/v2/user/register/registerByPhone")
    Observable<CommonResponse<TokenEntity>> registerByPhone(@Body Map map, @Header("noToken") boolean... headers);

    //注册-发送邮箱验证码
    @POST("ganUser/api/v2/user/sms/sendEmailRegCaptcha")
    Observable<CommonResponse<Object>> sendEmailRegCaptcha(@Query("email") String email, @Header("noToken") boolean... headers);

    //注册-邮箱下一步
    @POST("ganUser/api/v2/user/register/registerByEmail")
    Observable<CommonResponse<TokenEntity>> registerByEmail(@Body Map map, @Header("noToken") boolean... headers);

    /***********************重置密码逻辑************************/
    //重置-发送手机验证码
    @POST("ganUser/api/v2/user/sms/sendPhoneChangePWCaptcha")
    Observable<CommonResponse<Object>> sendPhoneChagePWCaptcha(@Query("phone") String phone, @Header("noToken") boolean... headers);

//  重置-修改密码下一步
    @PUT("ganUser/api/v2/user/password/updatePasswordByCaptcha")
    Observable<CommonResponse<TokenEntity>> updatePasswordByCaptcha(@Body Map map);

    //重置-发送邮箱验证码
    @POST("ganUser/api/v2/user/sms/sendEmailChangePWCaptcha")
    Observable<CommonResponse<Object>> sendEmailChangePWCaptcha(@Query("email")String email, @Header("noToken") boolean... headers);

    /*************************登录逻辑相关*************************/
    @GET("ganUser/spi/v2/user/info/query/getUserInfoByUserId/{appId}/{appUserId}")
    Observable<CommonResponse<UserInfoEntity>> getUserInfo(@Path("appId") String appId, @Path("appUserId") String appUserId);
    //Token登录
    @GET("ganUser/api/v2/user/info/getUserInfoByTokenLogin")
    Observable<CommonResponse<UserInfoEntity>> getUserInfoByTokenLogin(@Query("clientEventTime") long time, @Header("noToken") boolean... headers);
    //Token登录
    @GET("ganUser/api/v2/user/info/getUserInfoByToken")
    Observable<CommonResponse<UserInfoEntity>> getUserInfoByToken(@Query("clientEventTime") long time,@Header("noToken") boolean... headers);

    //注销
    @POST("ganUser/api/v2/user/unsubscribe/unsubscribeByToken")
    Observable<CommonResponse<Object>> unsubscribeByToken(@Body Map map);

    //退出登录
    @POST("ganUser/api/v2/user/logout/logoutByToken")
    Observable<CommonResponse<String>> logout(@Body Map map);

    //修改用户昵称
    @PUT("ganUser/api/v2/user/info/updateUserNickName")
    Observable<CommonResponse<UserInfoEntity>> updateUserNickName(@Body Map map);

    //修改用户头像
    @PUT("ganUser/api/v2/user/info/updateUserAvatar")
    Observable<CommonResponse<UserInfoEntity>> updateUserAvatar(@Body Map map);

    //修改用户生日
    @PUT("ganUser/api/v2/user/info/updateUserBirthDay")
    Observable<CommonResponse<UserInfoEntity>> updateUserBirthDay(@Body Map map);

    //修改个性签名
    @PUT("ganUser/api/v2/user/info/updateUserSignature")
    Observable<CommonResponse<UserInfoEntity>> updateUserSignature(@Body Map map);

    //修改用户性别
    @PUT("ganUser/api/v2/user/info/updateUserSex")
    Observable<CommonResponse<UserInfoEntity>> updateUserSex(@Body Map map);

    //手机获取token登录
    @POST("ganUser/api/v2/user/login/phoneOneKeyLogin")
    Observable<CommonResponse<TokenEntity>> phoneOneKeyLogin(@Body Map map);

    //手机验证码登录
    @POST("ganUser/api/v2/user/login/phoneLoginByCaptcha")
    Observable<CommonResponse<TokenEntity>> phoneLoginByCaptcha(@Body Map map, @Header("noToken") boolean... headers);

    //发送手机验证码
    @POST("ganUser/api/v2/user/sms/sendLoginCaptcha")
    Observable<CommonResponse<Object>> sendLoginCaptcha(@Query("phone") String phone, @Header("noToken") boolean... headers);

    //发送邮箱验证码
    @POST("ganUser/api/v2/user/sms/sendEmailLoginCaptcha")
    Observable<CommonResponse<Object>> sendEmailLoginCaptcha(@Query("email")String email, @Header("noToken") boolean... headers);

    //邮箱验证码登录
    @POST("ganUser/api/v2/user/login/emailLoginByCaptcha")
    Observable<CommonResponse<TokenEntity>> emailLoginByCaptcha(@Body Map map, @Header("noToken") boolean... headers);

    //邮箱密码登录
    @POST("ganUser/api/v2/user/login/emailLoginByPassword")
    Observable<CommonResponse<TokenEntity>> emailLoginByPassword(@Body Map map, @Header("noToken") boolean... headers);

    //手机密码登录
    @POST("ganUser/api/v2/user/login/phoneLoginByPassword")
    Observable<CommonResponse<TokenEntity>> phoneLoginByPassword(@Body Map map, @Header("noToken") boolean... headers);


    /***************************重制密码逻辑**********************/
    //给邮箱发送验证码
    @POST("ganUser/api/v2/user/sms/sendEmailChangeBindCaptcha")
    Observable<CommonResponse<Object>> sendEmailChangeBindCaptcha(@Query("email")String email, @Header("noToken") boolean... headers);
    //给手机发送验证码
    @POST("ganUser/api/v2/user/sms/sendPhoneChangeBindCaptcha")
    Observable<CommonResponse<Object>> sendPhoneChangeBindCaptcha(@Query("phone") String phone, @Header("noToken") boolean... headers);

    //重置邮箱密码下一步
    @PUT("ganUser/api/v2/user/password/updatePassword")
    Observable<CommonResponse<TokenEntity>> updatePassword(@Body Map map, @HeaderMap Map<String, Object> headerMap);

    /***************************绑定逻辑**********************/
    //绑定手机
    @POST("ganUser/api/v2/user/sms/sendPhoneBindAcc")
    Observable<CommonResponse<Object>> sendPhoneBindAcc(@Body Map map);

    //绑定邮箱
    @POST("ganUser/api/v2/user/sms/sendEmailBindAcc")
    Observable<CommonResponse<Object>> sendEmailBindAcc(@Body Map map);

    //更新绑定
    @POST("ganUser/api/changeBind")
    Observable<CommonResponse<Object>> changeBind(@Body Map map);

    //注册绑定手机
    @POST("ganUser/api/v2/user/login/registerPhoneBind")
    Observable<CommonResponse<TokenEntity>> registerPhoneBind(@Body Map map);

    //注册绑定邮箱
    @POST("ganUser/api/v2/user/login/registerEmailBind")
    Observable<CommonResponse<TokenEntity>> registerEmailBind(@Body Map map);

    //通过密码修改密码
    @POST("ganUser/api/v2/user/password/updatePasswordByAuthToken")
    Observable<CommonResponse<TokenEntity>> updatePasswordByAuthToken(@Body Map map);


    /***************************第三方登录逻辑*******************/
    //qq登录
    @POST("ganUser/api/v2/user/login/loginQqCode")
    Observable<CommonResponse<TokenTmpEntity>> loginQqCode(@Query("accessToken") String accessToken, @Query("openId") String openId);

    //微信登录
    @POST("ganUser/api/v2/user/login/loginWxCode")
    Observable<CommonResponse<TokenTmpEntity>> loginWxCode(@Query("code") String code);

    //google
    @POST("ganUser/api/v2/user/login/loginGoogleCode")
    Observable<CommonResponse<TokenTmpEntity>> loginGoogleCode(@Body Map map);

    //facebook
    @POST("ganUser/api/v2/user/login/loginFacebookCode")
    Observable<CommonResponse<TokenTmpEntity>> loginFacebookCode(@Body Map map);

    /********************* 好友相关的接口****************/
    @POST("im/api/im/friend/apply/list")
    Observable<CommonResponse<List<FriendEntity>>> friendApplyList(@Query("mainId") String mainId);

    /**
     * Takes a raw Map body, so the keys it needs are set by the caller, not by this signature. The
     * result is untyped Object, so only the success or failure in CommonResponse is usable without
     * a cast.
     */
    @POST("im/api/im/friend/applyHandle")
    Observable<CommonResponse<Object>> applyhandler(@Body Map map);

    /**
     * Sends the friend request as a Map body. The applicant and target keys are built by the
     * caller.
     */
    @POST("im/api/im/friend/apply")
    Observable<CommonResponse<Object>> friendApply(@Body Map map);

    @POST("im/api/im/friend/list")
    Observable<CommonResponse<List<FriendEntity>>> friendList(@Query("mainId") String mainId);

    /**
     * Like the other friend mutations, this returns untyped data, so callers should check only the
     * response status.
     */
    @POST("im/api/im/friend/delFriend")
    Observable<CommonResponse<Object>> delFriend(@Body Map map);



    /***********************聊天的接口*************************/
    //发送消息
    @POST("im/api/im/chat/sendMsg")
    Observable<CommonResponse<Object>> sendMsg(@Body Map map);

    //获取im的id
    @POST("im/api/im/friend/acc/getImId")
    Observable<CommonResponse<String>> getImId(@Query("appUserId") String appUserId, @Query("appId") String appId);

    //拉取消息
    @POST("im/api/im/chat/pullMsg")
    Observable<CommonResponse<List<MessageEntity>>> pullMsg(@Body Map map);

    /**
     * Fetches the pop-up announcement as NoticeData. Filter values go in the Map body, not the
     * query string.
     */
    @POST("ganUser/announcements/windows")
    Observable<CommonResponse<NoticeData>> getWindowAnnouncement(@Body Map map);

    /**
     * Posts to the ignore endpoint to dismiss a notice. The notice reference travels in the Map
     * body.
     */
    @POST("ganUser/announcements/ignore")
    Observable<CommonResponse<Object>> uploadNotice(@Body Map map);

    /**
     * The payment result is typed as Object, so any payment data inside it reaches callers with no
     * fixed type.
     */
    @POST("common/api/payments/createPayment")
    Observable<CommonResponse<Object>> createPayment(@Body Map map);

    /**
     * Both auth calls return an AuthTokenEntity. They differ only in the path, so the credential
     * type is chosen by which method is called.
     */
    @POST("ganUser/api/auth/authByPassword")
    Observable<CommonResponse<AuthTokenEntity>> authByPassword(@Body Map map);

    @POST("ganUser/api/auth/authByCaptcha")
    Observable<CommonResponse<AuthTokenEntity>> authByCaptcha(@Body Map map);

    @GET("ganUser/app/user/login_info")
    Observable<CommonResponse<Object>> getLoginInfo(@Query("email") String email, @HeaderMap Map<String, Object> headerMap);


    /**
     * Each String query argument is sent as given. For example, ("1","20",null,"7",headers)
     * produces followed-topics?page=1&limit=20&user_id=7, with the null filter_created left out.
     */
    @GET("sns/api/v2/user/followed-topics")
    Observable<CommonResponse<List<TopicEntity>>> followedTopics(@Query("page") String page, @Query("limit") String limit,
                                                                 @Query("filter_created") String filterCreated, @Query("user_id")String user_id,
                                                                 @HeaderMap Map<String, Object> headerMap);

    /**
     * Paging values are Strings, so the caller formats them. Passing null for limit sends no
     * limit, and the server's default applies.
     */
    @GET("sns/api/v2/feed/topics/categories")
    Observable<CommonResponse<List<TopicCategoriesEntity>>> topicsCategories(@Query("page") String page, @Query("limit")String limit);

    /**
     * Passing a null topicCategoryId leaves out topic_category_id, which makes the request
     * unfiltered by category.
     */
    @GET("sns/api/v2/feed/topics")
    Observable<CommonResponse<List<TopicEntity>>> topics(@Query("page") String page, @Query("limit")String limit,
                                                         @Query("topic_category_id") String topicCategoryId);

    /**
     * isJumpDefaultTopic is a primitive int, so unlike the String queries it is always sent, even
     * as 0. The id is URL-encoded into the path, and a null id makes Retrofit throw.
     */
    @GET("sns/api/v2/feed/topics/{id}")
    Observable<CommonResponse<TopicEntity>> topicsDetail(@Path("id") String topicId,@Query("is_jump_default_topic")int isJumpDefaultTopic);

    /**
     * Follow and unfollow carry only the path id and an empty body. For example, "42" yields POST
     * sns/api/v2/user/feed-topics/follow/42.
     */
    @POST("sns/api/v2/user/feed-topics/follow/{id}")
    Observable<CommonResponse<Object>> topicsFollow(@Path("id") String topicId);

    @POST("sns/api/v2/user/feed-topics/unfollow/{id}")
    Observable<CommonResponse<Object>> topicsUnfollow(@Path("id") String topicId);

    /**
     * Create and update use separate paths rather than separate verbs. Both are POSTs with Map
     * bodies.
     */
    @POST("sns/api/v2/feed/topics")
    Observable<CommonResponse<Object>> topicsCreate(@Body Map map);

    @POST("sns/api/v2/feed/topics/update")
    Observable<CommonResponse<Object>> topicsUpdate(@Body Map map);

    /**
     * Pins a topic. Which topic, and the pin state, are carried in the Map body.
     */
    @POST("sns/api/v2/user/topics/top")
    Observable<CommonResponse<Object>> topicsTop(@Body Map map);



    /**
     * A null topicId or sort is omitted. For example, ("2","10",null,null) becomes
     * sns/api/v2/feeds/index?page=2&limit=10.
     */
    @GET("sns/api/v2/feeds/index")
    Observable<CommonResponse<List<FeedsEntity>>> feeds(@Query("page") String page, @Query("limit")String limit,
                                                        @Query("topic_id") String topicId,@Query("sort")String sort);

    /**
     * Both app_user_id and user_id exist here as separate queries, and each is dropped when null,
     * so the caller chooses which identity filters the list.
     */
    @GET("sns/api/v2/feeds/from/user")
    Observable<CommonResponse<List<FeedsEntity>>> feedsFormUser(@Query("page") String page, @Query("limit")String limit,
                                                                @Query("app_user_id") String appUserId, @Query("user_id")String userId,
                                                                @Query("feed_type")String feedsType);

    /**
     * The square feed uses the same String paging style as feeds(). Any null argument is dropped
     * from the query.
     */
    @GET("sns/api/v2/feeds/square/index")
    Observable<CommonResponse<List<FeedsEntity>>> squares(@Query("page") String page, @Query("limit")String limit,
                                                          @Query("sort")String sort, @Query("app_user_id")String appUserId);


    /**
     * Create, delete and report carry all their data in Map bodies and return untyped results.
     */
    @POST("sns/api/v2/feeds/create")
    Observable<CommonResponse<Object>> feedsCreate(@Body Map map);

    @POST("sns/api/v2/feeds/delete")
    Observable<CommonResponse<Object>> feedsDelete(@Body Map map);

    @POST("sns/api/v2/feeds/report")
    Observable<CommonResponse<Object>> report(@Body Map map);


    /**
     * Like and unlike reply with a list of FeedsEntity rather than Object, so callers can read the
     * returned items after the change.
     */
    @POST("sns/api/v2/feeds/like")
    Observable<CommonResponse<List<FeedsEntity>>> feedsLike(@Body Map map);

    @POST("sns/api/v2/feeds/unLike")
    Observable<CommonResponse<List<FeedsEntity>>> feedsUnLike(@Body Map map);


    @GET("sns/api/v2/feeds/{feeds}/comments")
    Observable<CommonResponse<List<CommentsEntity>>> feedsComments(@Path("feeds") String feeds,@Query("page") String page,
                                                                   @Query("limit")String limit, @Query("comment_id")String commentId,
                                                                   @Query("sort")String sort);

    /**
     * Creates a comment. The target feed and any parent comment are given in the Map body.
     */
    @POST("sns/api/v2/feeds/comments/create")
    Observable<CommonResponse<Object>> feedsCommentsCreate(@Body Map map);



    /**
     * Comment likes use the comment/makeLike paths, not the feed like paths above. The target is
     * passed in the body.
     */
    @POST("sns/api/v2/feeds/comment/makeLike")
    Observable<CommonResponse<Object>> makeLike(@Body Map map);

    @POST("sns/api/v2/feeds/comment/makeUnLike")
    Observable<CommonResponse<Object>> makeUnLike(@Body Map map);

    /**
     * Deletes a comment, with the comment reference in the Map body.
     */
    @POST("sns/api/v2/feeds/comment/delete")
    Observable<CommonResponse<Object>> commentDelete(@Body Map map);

    /**
     * A GET that returns a TencentUploadFileEntity for the given type and file name. The upload
     * itself does not go through this interface.
     */
    @GET("sns/api/v2/feeds/tencent/pre-sign/url")
    Observable<CommonResponse<TencentUploadFileEntity>> getImgUrl(@Query("type")String type, @Query("file_name") String fileName);


    /**
     * Takes no arguments, so every call sends the same request.
     */
    @GET("race/api/stopServer/app/status")
    Observable<CommonResponse<ServerStatusEntity>> stopServerStatus();

    /**
     * Takes no parameters, so the server decides from the request itself, including whatever
     * headers the client adds.
     */
    @GET("sns/api/v2/invite/code/check-use")
    Observable<CommonResponse<IsUsedEntity>> inviteCodeCheckUsed();

    /**
     * Submits the code as a query parameter on a GET. A null code omits it.
     */
    @GET("sns/api/v2/invite/code")
    Observable<CommonResponse<InviteCodeEntity>> inviteCode(@Query("code") String code);

    /**
     * Takes no parameters. The latest-version request carries no client version.
     */
    @GET("sns/api/v2/version/latest")
    Observable<CommonResponse<VersionEntity>> version();

    @FormUrlEncoded
    @POST("auth/oauth/token?grant_type=password")
    Observable<BaseTokenResponse> loginByPwd(@Field("username") String username, @Field("password") String password,
                                             @HeaderMap Map<String, Object> headerMap);

    /**
     * Same form fields and header map as loginByPwd. Only grant_type=captcha in the URL differs,
     * so the value in the password field is read under that grant type.
     */
    @FormUrlEncoded
    @POST("auth/oauth/token?grant_type=captcha")
    Observable<BaseTokenResponse> loginByCode(@Field("username") String username, @Field("password") String password,
                                              @HeaderMap Map<String, Object> headerMap);


    /**
     * Returns an AuthorizationEntity built from the Map body, through an sns auth path separate
     * from the OAuth token calls above.
     */
    @POST("sns/api/v2/auth/loginByUserApi")
    Observable<CommonResponse<AuthorizationEntity>> loginByUserApi(@Body Map map);

    /**
     * Sends a verification code to a phone; the body is a raw Map.
     */
    @POST("sns/api/v2/auth/sendPhoneVerify")
    Observable<CommonResponse<Object>> sendPhoneVerify(@Body Map map);

    /**
     * Checks a code from the Map body. The result is untyped, so success is read from
     * CommonResponse itself.
     */
    @POST("sns/api/v2/auth/verifyCode")
    Observable<CommonResponse<Object>> verifyCode(@Body Map map);

    /**
     * Accept and refuse differ only in the path's final segment. The battle details are passed in
     * the Map body.
     */
    @POST("bt/public/klocki/battle/process/accept")
    Observable<CommonResponse<Object>> battleAccept(@Body Map map);

    @POST("bt/public/klocki/battle/process/refuse")
    Observable<CommonResponse<Object>> battleRefuse(@Body Map map);

    /**
     * System messages are paged with String page and limit, the same way as the feed lists.
     */
    @GET("sns/api/v2/user/mySystem")
    Observable<CommonResponse<List<SysMsgEntity>>> sysMsgList(@Query("page") String page, @Query("limit")String limit);

    /**
     * Shares CenterMsgEntity and the page, limit and type queries with getCenterMsgLike. Only the
     * path chooses replies or likes.
     */
    @GET("sns/api/v2/user/myComments")
    Observable<CommonResponse<List<CenterMsgEntity>>> getCenterMsgReply(@Query("page") String page, @Query("limit")String limit, @Query("type")String type);

    /**
     * A null type omits the type query, leaving the server's default in place.
     */
    @GET("sns/api/v2/user/myLikes")
    Observable<CommonResponse<List<CenterMsgEntity>>> getCenterMsgLike(@Query("page") String page, @Query("limit")String limit, @Query("type")String type);

    // 用户打点-事件上报
    @POST("data/spi/data-center/event/app/report")
    Observable<CommonResponse<Object>> eventReport(@Body Map map);

    // 用户打点-推送规则打点
    @PUT("common/api/push_rules/{pushRuleId}/{pushRuleCycle}/push_messages/{platform}/conform_status")
    Observable<CommonResponse<Object>> pushRules(@Path("pushRuleId") String pushRuleId,
                                                 @Path("pushRuleCycle") String pushRuleCycle,
                                                 @Path("platform") String platform, @Query("userId") String userId,
                                                 @Query("deviceId") String deviceId);

    // 推送-绑定
    @POST("common/api/push/binding/bind")
    Observable<CommonResponse<Object>> pushBind(@Body Map map);

    /**
     * The noToken varargs become one "noToken" header per element ("true" or "false"), so calling
     * with no extra argument sends no such header. The version data comes back as UpdateEntity.
     */
    @POST("ganUser/app/system_version/latest_info")
    Observable<CommonResponse<UpdateEntity>> getAppVersionInfo(@Body Map map, @Header("noToken") boolean... headers);
}
