/*
 * Gives callers one object for the app's remote operations: login and registration, captcha
 * sending, profile updates, topics, feeds and comments, friends and messages, payments and push
 * settings. It implements both data-source interfaces. Every method here forwards its arguments to
 * the HTTP data source given at construction and returns that source's Observable unchanged. It
 * adds no caching, mapping, threading or error handling of its own, so choosing schedulers,
 * subscribing and handling errors are left to the caller. The class keeps no state besides the two
 * final references, so instances can be shared once built.
 */
package com.priretia.mvvmhabit.data;

import com.priretia.mvvmhabit.data.source.MyHttpDataSource;
import com.priretia.mvvmhabit.data.source.MyLocalDataSource;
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

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.http.BaseTokenResponse;

/**
 * @description 模块数据处理模块
 **/
public class MyRepository extends BaseModel implements MyHttpDataSource, MyLocalDataSource {

    /**
     * Target of every delegated call in this class. It is final and assigned only in the
     * constructor, so all calls from one repository reach the same remote source.
     */
    private final MyHttpDataSource mHttpDataSource;
    /**
     * Second collaborator, supplied at construction and fixed for the repository's lifetime
     * because the field is final.
     */
    private final MyLocalDataSource mLocalDataSource;

    /**
     * Both sources come from the caller and are stored without checks. A null HTTP source is
     * accepted here and only fails, with a NullPointerException, when the first delegated method
     * is called.
     */
    public MyRepository(MyHttpDataSource httpDataSource, MyLocalDataSource localDataSource) {
        mHttpDataSource = httpDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * Username, password and the extra map are handed through in the same order. The result keeps
     * the BaseTokenResponse wrapper instead of the CommonResponse used by most other calls, so
     * callers read its fields differently.
     */
    @Override
    public Observable<BaseTokenResponse> loginByPwd(String username, String pwd, Map<String, Object> map) {
        return mHttpDataSource.loginByPwd(username, pwd, map);
    }

    @Override
    public Observable<BaseTokenResponse> loginByCode(String username, String captcha, Map<String, Object> map) {
        return mHttpDataSource.loginByCode(username, captcha, map);
    }

    /**
     * The token is passed as its own argument, apart from the map, so the caller must supply it
     * explicitly.
     */
    @Override
    public Observable<CommonResponse<Object>> getLoginInfo(String token, Map<String, Object> map) {
        return mHttpDataSource.getLoginInfo(token, map);
    }

    /**
     * The raw Map type means the compiler checks neither keys nor value types. The entries must
     * match whatever the HTTP source expects, because nothing here adds, removes or renames them.
     */
    @Override
    public Observable<CommonResponse<String>> logout(Map m) {
        return mHttpDataSource.logout(m);
    }

    @Override
    public Observable<CommonResponse<NoticeData>> getWindowAnnouncement(Map m) {
        return mHttpDataSource.getWindowAnnouncement(m);
    }


    @Override
    public Observable<CommonResponse<Object>> uploadNotice(Map m) {
        return mHttpDataSource.uploadNotice(m);
    }

    /**
     * The result is typed as UpdateEntity, while the parameterless version() further down returns
     * VersionEntity. These are two separate remote calls with different payloads.
     */
    @Override
    public Observable<CommonResponse<UpdateEntity>> getAppVersionInfo(Map m, boolean... needToken) {
        return mHttpDataSource.getAppVersionInfo(m);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> emailLoginByCaptcha(Map m, boolean... needToken) {
        return mHttpDataSource.emailLoginByCaptcha(m);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> phoneLoginByCaptcha(Map m, boolean... needToken) {
        return mHttpDataSource.phoneLoginByCaptcha(m);
    }

    /**
     * Here the needToken array goes to the data source as is. If the caller passes no flags, Java
     * supplies an empty array, not null, and that empty array is what the source receives.
     */
    @Override
    public Observable<CommonResponse<TokenEntity>> registerByPhone(Map m, boolean... needToken) {
        return mHttpDataSource.registerByPhone(m, needToken);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> registerByEmail(Map m, boolean... needToken) {
        return mHttpDataSource.registerByEmail(m);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> emailLoginByPassword(Map m, boolean... needToken) {
        return mHttpDataSource.emailLoginByPassword(m);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> phoneLoginByPassword(Map m, boolean... needToken) {
        return mHttpDataSource.phoneLoginByPassword(m);
    }

    @Override
    public Observable<CommonResponse<Object>> sendEmailRegCaptcha(String param, boolean... needToken) {
        return mHttpDataSource.sendEmailRegCaptcha(param);
    }

    @Override
    public Observable<CommonResponse<Object>> sendLoginCaptcha(String param, boolean... needToken) {
        return mHttpDataSource.sendLoginCaptcha(param);
    }

    @Override
    public Observable<CommonResponse<Object>> sendEmailLoginCaptcha(String param, boolean... needToken) {
        return mHttpDataSource.sendEmailLoginCaptcha(param);
    }

    /**
     * The caller's needToken flags are forwarded unchanged, in the same way as in registerByPhone.
     */
    @Override
    public Observable<CommonResponse<Object>> sendPhoneRegCaptcha(String param, boolean... needToken) {
        return mHttpDataSource.sendPhoneRegCaptcha(param, needToken);
    }

    @Override
    public Observable<CommonResponse<Object>> passwordValidateCaptcha(Map m) {
        return mHttpDataSource.passwordValidateCaptcha(m);
    }

    /**
     * The flags are forwarded unchanged here too, so any token requirement the caller sets reaches
     * the data source.
     */
    @Override
    public Observable<CommonResponse<Object>> sendPhoneChagePWCaptcha(String param, boolean... needToken) {
        return mHttpDataSource.sendPhoneChagePWCaptcha(param, needToken);
    }

    @Override
    public Observable<CommonResponse<Object>> sendEmailChangePWCaptcha(String param, boolean... needToken) {
        return mHttpDataSource.sendEmailChangePWCaptcha(param);
    }

    /**
     * Two maps are passed in their original order. Swapping them at a call site still compiles,
     * because the first one is a raw Map.
     */
    @Override
    public Observable<CommonResponse<TokenEntity>> updatePassword(Map m, Map<String, Object> map) {
        return mHttpDataSource.updatePassword(m, map);
    }

    @Override
    public Observable<CommonResponse<UserInfoEntity>> updateUserSex(Map m) {
        return mHttpDataSource.updateUserSex(m);
    }

    @Override
    public Observable<CommonResponse<UserInfoEntity>> updateUserSignature(Map m) {
        return mHttpDataSource.updateUserSignature(m);
    }

    /**
     * Page and size stay Strings and go through unparsed. A non-numeric value is not caught here
     * and reaches the remote source unchanged.
     */
    @Override
    public Observable<CommonResponse<List<TopicEntity>>> followedTopics(String token, String userId, String page, String size, Map<String, Object> map) {
        return mHttpDataSource.followedTopics(token, userId, page, size, map);
    }

    /**
     * Unlike the paged calls, the topic id is an int here, so callers holding a String id must
     * convert it before calling.
     */
    @Override
    public Observable<CommonResponse<TopicEntity>> topicsDetail(String token, int topicId) {
        return mHttpDataSource.topicsDetail(token, topicId);
    }

    /**
     * The numeric id and the needToken flags both pass through unchanged. An empty flag array is
     * forwarded when the caller gives no flags.
     */
    @Override
    public Observable<CommonResponse<UserInfoEntity>> getUserInfoByToken(long id, boolean... needToken) {
        return mHttpDataSource.getUserInfoByToken(id, needToken);
    }

    /**
     * Works like getUserInfoByToken: the same id type, the same flag forwarding and the same
     * UserInfoEntity result, but it goes to a separate data-source method.
     */
    @Override
    public Observable<CommonResponse<UserInfoEntity>> getUserInfoByTokenLogin(long id, boolean... needToken) {
        return mHttpDataSource.getUserInfoByTokenLogin(id, needToken);
    }

    @Override
    public Observable<CommonResponse<UserInfoEntity>> updateUserAvatar(Map m) {
        return mHttpDataSource.updateUserAvatar(m);
    }

    @Override
    public Observable<CommonResponse<UserInfoEntity>> updateUserBirthDay(Map m) {
        return mHttpDataSource.updateUserBirthDay(m);
    }

    @Override
    public Observable<CommonResponse<UserInfoEntity>> updateUserNickName(Map m) {
        return mHttpDataSource.updateUserNickName(m);
    }

    /**
     * The result is typed AuthorizationEntity, not the TokenEntity returned by the other login
     * calls, so callers must handle the two shapes separately.
     */
    @Override
    public Observable<CommonResponse<AuthorizationEntity>> loginByUserApi(Map m) {
        return mHttpDataSource.loginByUserApi(m);
    }

    @Override
    public Observable<CommonResponse<List<TopicCategoriesEntity>>> topicsCategories(String token, String userId) {
        return mHttpDataSource.topicsCategories(token, userId);
    }

    @Override
    public Observable<CommonResponse<List<TopicEntity>>> topics(String token, String page, String size) {
        return mHttpDataSource.topics(token, page, size);
    }

    /**
     * Takes only the topic id as a String, with no token argument, unlike the topic queries above
     * that take one.
     */
    @Override
    public Observable<CommonResponse<Object>> topicsFollow(String topicId) {
        return mHttpDataSource.topicsFollow(topicId);
    }

    @Override
    public Observable<CommonResponse<Object>> sendPhoneVerify(Map m) {
        return mHttpDataSource.sendPhoneVerify(m);
    }

    @Override
    public Observable<CommonResponse<Object>> verifyCode(Map m) {
        return mHttpDataSource.verifyCode(m);
    }

    /**
     * The counterpart of topicsFollow, with the same single String argument and the same untyped
     * Object payload.
     */
    @Override
    public Observable<CommonResponse<Object>> topicsUnfollow(String topicId) {
        return mHttpDataSource.topicsUnfollow(topicId);
    }

    @Override
    public Observable<CommonResponse<Object>> topicsTop(Map m) {
        return mHttpDataSource.topicsTop(m);
    }

    @Override
    public Observable<CommonResponse<Object>> topicsCreate(Map m) {
        return mHttpDataSource.topicsCreate(m);
    }

    @Override
    public Observable<CommonResponse<Object>> topicsUpdate(Map m) {
        return mHttpDataSource.topicsUpdate(m);
    }

    /**
     * The arguments are passed in the order url, then path. Both are Strings, so swapping them at
     * a call site still compiles.
     */
    @Override
    public Observable<CommonResponse<TencentUploadFileEntity>> getImgUrl(String url, String path) {
        return mHttpDataSource.getImgUrl(url, path);
    }

    /**
     * Token, user id, page and size are forwarded in that order. feeds below has the same
     * signature but calls a different data-source method.
     */
    @Override
    public Observable<CommonResponse<List<FeedsEntity>>> squares(String token, String userId, String page, String size) {
        return mHttpDataSource.squares(token, userId, page, size);
    }

    /**
     * Although this is a like action, the declared payload is a list of FeedsEntity, and the
     * caller receives whatever list the source returns.
     */
    @Override
    public Observable<CommonResponse<List<FeedsEntity>>> feedsLike(Map m) {
        return mHttpDataSource.feedsLike(m);
    }

    /**
     * Mirrors feedsLike, with the same list-typed result.
     */
    @Override
    public Observable<CommonResponse<List<FeedsEntity>>> feedsUnLike(Map m) {
        return mHttpDataSource.feedsUnLike(m);
    }

    @Override
    public Observable<CommonResponse<List<FeedsEntity>>> feeds(String token, String userId, String page, String size) {
        return mHttpDataSource.feeds(token, userId, page, size);
    }

    /**
     * The topic id comes last, after the paging values, and all five arguments are Strings.
     * Argument order is therefore the only guard against mixing them up.
     */
    @Override
    public Observable<CommonResponse<List<CommentsEntity>>> feedsComments(String token, String userId, String page, String size, String topicId) {
        return mHttpDataSource.feedsComments(token, userId, page, size, topicId);
    }

    @Override
    public Observable<CommonResponse<List<FeedsEntity>>> feedsFormUser(String token, String userId, String page, String size, String id) {
        return mHttpDataSource.feedsFormUser(token, userId, page, size, id);
    }

    @Override
    public Observable<CommonResponse<Object>> feedsDelete(Map m) {
        return mHttpDataSource.feedsDelete(m);
    }

    @Override
    public Observable<CommonResponse<Object>> feedsCreate(Map m) {
        return mHttpDataSource.feedsCreate(m);
    }

    @Override
    public Observable<CommonResponse<Object>> feedsCommentsCreate(Map m) {
        return mHttpDataSource.feedsCommentsCreate(m);
    }

    /**
     * Typed Object payload. Callers can rely on the response wrapper's fields but not on a
     * concrete body type.
     */
    @Override
    public Observable<CommonResponse<Object>> makeLike(Map m) {
        return mHttpDataSource.makeLike(m);
    }

    @Override
    public Observable<CommonResponse<Object>> makeUnLike(Map m) {
        return mHttpDataSource.makeUnLike(m);
    }

    @Override
    public Observable<CommonResponse<Object>> commentDelete(Map m) {
        return mHttpDataSource.commentDelete(m);
    }

    @Override
    public Observable<CommonResponse<Object>> report(Map m) {
        return mHttpDataSource.report(m);
    }

    /**
     * Friends and friend applications each take only a token and return lists of the same
     * FriendEntity type.
     */
    @Override
    public Observable<CommonResponse<List<FriendEntity>>> friendList(String token) {
        return mHttpDataSource.friendList(token);
    }

    @Override
    public Observable<CommonResponse<List<FriendEntity>>> friendApplyList(String token) {
        return mHttpDataSource.friendApplyList(token);
    }

    @Override
    public Observable<CommonResponse<String>> getImId(String token, String userId) {
        return mHttpDataSource.getImId(token, userId);
    }

    @Override
    public Observable<CommonResponse<Object>> friendApply(Map m) {
        return mHttpDataSource.friendApply(m);
    }

    @Override
    public Observable<CommonResponse<Object>> delFriend(Map m) {
        return mHttpDataSource.delFriend(m);
    }

    /**
     * The messages come back as a list of MessageEntity. Any paging or cursor values must be in
     * the map, because this method adds none.
     */
    @Override
    public Observable<CommonResponse<List<MessageEntity>>> pullMsg(Map m) {
        return mHttpDataSource.pullMsg(m);
    }

    @Override
    public Observable<CommonResponse<Object>> sendMsg(Map m) {
        return mHttpDataSource.sendMsg(m);
    }

    /**
     * Takes a page but no size, unlike the feed calls, so the page length is not set by this
     * signature.
     */
    @Override
    public Observable<CommonResponse<List<CenterMsgEntity>>> getCenterMsgReply(String token, String userId, String page) {
        return mHttpDataSource.getCenterMsgReply(token, userId, page);
    }

    @Override
    public Observable<CommonResponse<List<CenterMsgEntity>>> getCenterMsgLike(String token, String userId, String page) {
        return mHttpDataSource.getCenterMsgLike(token, userId, page);
    }

    @Override
    public Observable<CommonResponse<Object>> applyhandler(Map m) {
        return mHttpDataSource.applyhandler(m);
    }

    @Override
    public Observable<CommonResponse<List<SysMsgEntity>>> sysMsgList(String token, String userId) {
        return mHttpDataSource.sysMsgList(token, userId);
    }

    /**
     * Accept and refuse share the same map-in, Object-out shape and differ only in which
     * data-source method they reach.
     */
    @Override
    public Observable<CommonResponse<Object>> battleAccept(Map m) {
        return mHttpDataSource.battleAccept(m);
    }

    @Override
    public Observable<CommonResponse<Object>> battleRefuse(Map m) {
        return mHttpDataSource.battleRefuse(m);
    }

    @Override
    public Observable<CommonResponse<InviteCodeEntity>> inviteCode(String token) {
        return mHttpDataSource.inviteCode(token);
    }

    @Override
    public Observable<CommonResponse<Object>> eventReport(Map m) {
        return mHttpDataSource.eventReport(m);
    }

    @Override
    public Observable<CommonResponse<UserInfoEntity>> getUserInfo(String token, String userId) {
        return mHttpDataSource.getUserInfo(token, userId);
    }

    @Override
    public Observable<CommonResponse<Object>> unsubscribeByToken(Map m) {
        return mHttpDataSource.unsubscribeByToken(m);
    }

    /**
     * Takes no arguments, so any token or parameters must be attached below this layer.
     */
    @Override
    public Observable<CommonResponse<VersionEntity>> version() {
        return mHttpDataSource.version();
    }

    @Override
    public Observable<CommonResponse<IsUsedEntity>> inviteCodeCheckUsed() {
        return mHttpDataSource.inviteCodeCheckUsed();
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> updatePasswordByCaptcha(Map m) {
        return mHttpDataSource.updatePasswordByCaptcha(m);
    }

    /**
     * The code travels as a single String, whereas loginFacebookCode and loginGoogleCode further
     * down take a map.
     */
    @Override
    public Observable<CommonResponse<TokenTmpEntity>> loginWxCode(String code) {
        return mHttpDataSource.loginWxCode(code);
    }

    /**
     * Two String arguments, token then openId, are forwarded in that order. Reversing them still
     * compiles.
     */
    @Override
    public Observable<CommonResponse<TokenTmpEntity>> loginQqCode(String token, String openId) {
        return mHttpDataSource.loginQqCode(token, openId);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> phoneOneKeyLogin(Map m) {
        return mHttpDataSource.phoneOneKeyLogin(m);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> registerPhoneBind(Map m) {
        return mHttpDataSource.registerPhoneBind(m);
    }

    @Override
    public Observable<CommonResponse<Object>> sendPhoneBindAcc(Map m) {
        return mHttpDataSource.sendPhoneBindAcc(m);
    }

    /**
     * Forwards the caller's needToken array, which is an empty array when no flags are given.
     */
    @Override
    public Observable<CommonResponse<Object>> sendPhoneChangeBindCaptcha(String token, boolean... needToken) {
        return mHttpDataSource.sendPhoneChangeBindCaptcha(token, needToken);
    }

    /**
     * Forwards the flags in the same way as the phone variant above.
     */
    @Override
    public Observable<CommonResponse<Object>> sendEmailChangeBindCaptcha(String token, boolean... needToken) {
        return mHttpDataSource.sendEmailChangeBindCaptcha(token, needToken);
    }

    @Override
    public Observable<CommonResponse<Object>> sendAuthCaptcha(Map m) {
        return mHttpDataSource.sendAuthCaptcha(m);
    }

    /**
     * authByCaptcha and authByPassword both return AuthTokenEntity, which is separate from the
     * TokenEntity returned by the login methods.
     */
    @Override
    public Observable<CommonResponse<AuthTokenEntity>> authByCaptcha(Map m) {
        return mHttpDataSource.authByCaptcha(m);
    }

    @Override
    public Observable<CommonResponse<AuthTokenEntity>> authByPassword(Map m) {
        return mHttpDataSource.authByPassword(m);
    }

    @Override
    public Observable<CommonResponse<Object>> changeBind(Map m) {
        return mHttpDataSource.changeBind(m);
    }

    /**
     * Returns a TokenEntity, as the other password-update calls here do.
     */
    @Override
    public Observable<CommonResponse<TokenEntity>> updatePasswordByAuthToken(Map m) {
        return mHttpDataSource.updatePasswordByAuthToken(m);
    }

    @Override
    public Observable<CommonResponse<Object>> createPayment(Map m) {
        return mHttpDataSource.createPayment(m);
    }

    @Override
    public Observable<CommonResponse<Object>> pushBind(Map m) {
        return mHttpDataSource.pushBind(m);
    }

    /**
     * Takes a map and returns TokenTmpEntity, the same result type as the WeChat and QQ logins.
     */
    @Override
    public Observable<CommonResponse<TokenTmpEntity>> loginFacebookCode(Map m) {
        return mHttpDataSource.loginFacebookCode(m);
    }

    /**
     * Takes no arguments and returns a ServerStatusEntity. Callers read the status from that
     * entity, because this layer does not interpret it.
     */
    @Override
    public Observable<CommonResponse<ServerStatusEntity>> stopServerStatus() {
        return mHttpDataSource.stopServerStatus();
    }

    @Override
    public Observable<CommonResponse<Object>> sendEmailBindAcc(Map m) {
        return mHttpDataSource.sendEmailBindAcc(m);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> registerEmailBind(Map m) {
        return mHttpDataSource.registerEmailBind(m);
    }

    @Override
    public Observable<CommonResponse<TokenTmpEntity>> loginGoogleCode(Map m) {
        return mHttpDataSource.loginGoogleCode(m);
    }

    /**
     * Five Strings are forwarded positionally: token, uuid, system type, push status and apply.
     * Nothing here validates or reorders them.
     */
    @Override
    public Observable<CommonResponse<Object>> pushRules(String token, String uuid, String system_type, String push_status_str, String apply) {
        return mHttpDataSource.pushRules(token, uuid, system_type, push_status_str, apply);
    }
}
