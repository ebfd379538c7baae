/*
 * Adapts a MyApiService into a MyHttpDataSource by forwarding each call to the wrapped service
 * with the same arguments and returning its Observable untouched. The class keeps one reference,
 * set once in the constructor, and holds no other state. It adds no caching, retry, threading or
 * error mapping, so what a call does, and when its request runs, is decided by the service. The
 * only departure from pure pass-through is the optional boolean varargs, which some methods
 * forward and others drop.
 */
package com.priretia.mvvmhabit.data.source.http;

import com.priretia.mvvmhabit.data.source.MyHttpDataSource;
import com.priretia.mvvmhabit.data.source.http.service.MyApiService;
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

/**
 * Because MyHttpDataSource extends MyApiService, an instance of this class is itself a
 * MyApiService and can be used wherever the wrapped service is expected; every method here
 * overrides that shared contract.
 */
public class MyHttpDataSourceImpl implements MyHttpDataSource {

    /**
     * The single delegate used by every method; it is not final, but nothing in this class
     * reassigns it after construction.
     */
    private MyApiService apiService;

    /**
     * No null check is made, so a null service is accepted here and only shows up as a
     * NullPointerException on the first forwarded call.
     */
    public MyHttpDataSourceImpl(MyApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Version, lang and params reach the service in the order received. The result is an
     * Observable of BaseTokenResponse, returned as is rather than wrapped in CommonResponse like
     * most calls below.
     */
    @Override
    public Observable<BaseTokenResponse> loginByPwd(String version, String lang, Map<String, Object> params) {
        return apiService.loginByPwd(version, lang, params);
    }

    @Override
    public Observable<BaseTokenResponse> loginByCode(String version, String lang, Map<String, Object> params) {
        return apiService.loginByCode(version, lang, params);
    }

    /**
     * Only version and the map are forwarded; unlike the two login calls above, this call takes no
     * lang argument.
     */
    @Override
    public Observable<CommonResponse<Object>> getLoginInfo(String version, Map<String, Object> map) {
        return apiService.getLoginInfo(version,map);
    }

    /**
     * Raw Map parameters, used here and by most later methods, carry no key or value types, so the
     * compiler checks nothing about their contents; the same map reference is handed to the
     * service.
     */
    @Override
    public Observable<CommonResponse<String>> logout(Map map) {
        return apiService.logout(map);
    }

    @Override
    public Observable<CommonResponse<NoticeData>> getWindowAnnouncement(Map map) {
        return apiService.getWindowAnnouncement(map);
    }

    @Override
    public Observable<CommonResponse<Object>> uploadNotice(Map map) {
        return apiService.uploadNotice(map);
    }

    /**
     * The isFirst_location flags are not forwarded: the service is called with the map alone, so
     * whatever the caller puts in the varargs has no effect on this request. The two captcha-login
     * methods below behave the same way.
     */
    @Override
    public Observable<CommonResponse<UpdateEntity>> getAppVersionInfo(Map map, boolean... isFirst_location) {
        return apiService.getAppVersionInfo(map);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> emailLoginByCaptcha(Map map, boolean... isFirst_location) {
      return   apiService.emailLoginByCaptcha(map);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> phoneLoginByCaptcha(Map map, boolean... isFirst_location) {
        return   apiService.phoneLoginByCaptcha(map);
    }

    /**
     * Unlike the email registration below, this method forwards isFirst_location; a call that
     * passes no flags yields an empty array, and that array is what the service receives.
     */
    @Override
    public Observable<CommonResponse<TokenEntity>> registerByPhone(Map map, boolean... isFirst_location) {
     return    apiService.registerByPhone(map,isFirst_location);
    }

    /**
     * Drops isFirst_location, as do the two password-login methods that follow.
     */
    @Override
    public Observable<CommonResponse<TokenEntity>> registerByEmail(Map map, boolean... isFirst_location) {
        return    apiService.registerByEmail(map);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> emailLoginByPassword(Map map, boolean... isFirst_location) {
        return    apiService.emailLoginByPassword(map);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> phoneLoginByPassword(Map map, boolean... isFirst_location) {
        return    apiService.phoneLoginByPassword(map);
    }

    @Override
    public Observable<CommonResponse<Object>> sendEmailRegCaptcha(String str, boolean... isFirst_location) {
        return  apiService.sendEmailRegCaptcha(str);
    }

    @Override
    public Observable<CommonResponse<Object>> sendLoginCaptcha(String str, boolean... isFirst_location) {
        return  apiService.sendLoginCaptcha(str);
    }

    @Override
    public Observable<CommonResponse<Object>> sendEmailLoginCaptcha(String str, boolean... isFirst_location) {
        return  apiService.sendEmailLoginCaptcha(str);
    }

    /**
     * Of the captcha senders, only this one, sendPhoneChagePWCaptcha and the two change-bind
     * senders forward the flags. sendEmailRegCaptcha, sendLoginCaptcha, sendEmailLoginCaptcha and
     * sendEmailChangePWCaptcha call the service with the string alone.
     */
    @Override
    public Observable<CommonResponse<Object>> sendPhoneRegCaptcha(String str, boolean... isFirst_location) {
        return  apiService.sendPhoneRegCaptcha(str,isFirst_location);
    }

    @Override
    public Observable<CommonResponse<Object>> passwordValidateCaptcha(Map map) {
      return apiService.passwordValidateCaptcha(map);
    }

    @Override
    public Observable<CommonResponse<Object>> sendPhoneChagePWCaptcha(String str, boolean... isFirst_location) {
        return apiService.sendPhoneChagePWCaptcha(str,isFirst_location);
    }

    @Override
    public Observable<CommonResponse<Object>> sendEmailChangePWCaptcha(String str, boolean... isFirst_location) {
        return apiService.sendEmailChangePWCaptcha(str);
    }

    /**
     * Two maps are forwarded in order, map first and params second. A Map<String, Object> is
     * accepted where the raw Map is expected, and the reverse only raises an unchecked warning, so
     * swapping them at a call site would still compile.
     */
    @Override
    public Observable<CommonResponse<TokenEntity>> updatePassword(Map map, Map<String, Object> params) {
      return apiService.updatePassword(map,params);
    }

    @Override
    public Observable<CommonResponse<UserInfoEntity>> updateUserSex(Map map) {
        return apiService.updateUserSex(map);
    }

    @Override
    public Observable<CommonResponse<UserInfoEntity>> updateUserSignature(Map map) {
       return apiService.updateUserSignature(map);
    }

    /**
     * Page and size are strings forwarded verbatim, with no parsing or bounds check here; the map
     * named token goes last, after version and lang.
     */
    @Override
    public Observable<CommonResponse<List<TopicEntity>>> followedTopics(String page, String size, String version, String lang, Map<String, Object> token) {
        return apiService.followedTopics(page,size,version,lang,token);
    }

    /**
     * The int type is passed through unchanged; this class does not check its range.
     */
    @Override
    public Observable<CommonResponse<TopicEntity>> topicsDetail(String id, int type) {
        return apiService.topicsDetail(id,type);
    }

    /**
     * Takes a long id and forwards isFirst_id, as getUserInfoByTokenLogin below also does; both
     * return the same UserInfoEntity response type.
     */
    @Override
    public Observable<CommonResponse<UserInfoEntity>> getUserInfoByToken(long id, boolean... isFirst_id) {
       return apiService.getUserInfoByToken(id,isFirst_id);
    }

    @Override
    public Observable<CommonResponse<UserInfoEntity>> getUserInfoByTokenLogin(long id, boolean... isFirst_id) {
      return apiService.getUserInfoByTokenLogin(id,isFirst_id);
    }

    @Override
    public Observable<CommonResponse<UserInfoEntity>> updateUserAvatar(Map map) {
        return apiService.updateUserAvatar(map);
    }

    @Override
    public Observable<CommonResponse<UserInfoEntity>> updateUserBirthDay(Map map) {
        return apiService.updateUserBirthDay(map);
    }

    @Override
    public Observable<CommonResponse<UserInfoEntity>> updateUserNickName(Map map) {
        return apiService.updateUserNickName(map);
    }

    @Override
    public Observable<CommonResponse<AuthorizationEntity>> loginByUserApi(Map map) {
        return apiService.loginByUserApi(map);
    }

    /**
     * Paging arguments, here and in topics below, are plain strings: a value such as "1" or "20"
     * is forwarded as text and never checked as a number.
     */
    @Override
    public Observable<CommonResponse<List<TopicCategoriesEntity>>> topicsCategories(String page, String size) {
        return apiService.topicsCategories(page,size);
    }

    @Override
    public Observable<CommonResponse<List<TopicEntity>>> topics(String page, String size, String categoryId) {
        return apiService.topics(page, size,categoryId );
    }

    @Override
    public Observable<CommonResponse<Object>> topicsFollow(String id) {
        return apiService.topicsFollow(id);
    }

    @Override
    public Observable<CommonResponse<Object>> sendPhoneVerify(Map map) {
        return apiService.sendPhoneVerify(map);
    }

    @Override
    public Observable<CommonResponse<Object>> verifyCode(Map map) {
        return apiService.verifyCode(map);
    }

    @Override
    public Observable<CommonResponse<Object>> topicsUnfollow(String id) {
        return apiService.topicsUnfollow(id);
    }

    @Override
    public Observable<CommonResponse<Object>> topicsTop(Map map) {
        return apiService.topicsTop(map);
    }

    @Override
    public Observable<CommonResponse<Object>> topicsCreate(Map map) {
        return apiService.topicsCreate(map);
    }

    @Override
    public Observable<CommonResponse<Object>> topicsUpdate(Map map) {
        return apiService.topicsUpdate(map);
    }

    @Override
    public Observable<CommonResponse<TencentUploadFileEntity>> getImgUrl(String version, String lang) {
        return apiService.getImgUrl(version,lang);
    }

    /**
     * Parameter order differs between sibling feed methods. squares takes page, size, version,
     * lang, while feeds below takes version, lang, page, size. Each forwards in its own order, and
     * because all four are strings, a call site that mixes them up still compiles.
     */
    @Override
    public Observable<CommonResponse<List<FeedsEntity>>> squares(String page, String size, String version, String lang) {
        return apiService.squares(page,size,version,lang);
    }

    @Override
    public Observable<CommonResponse<List<FeedsEntity>>> feedsLike(Map map) {
        return apiService.feedsLike(map);
    }

    @Override
    public Observable<CommonResponse<List<FeedsEntity>>> feedsUnLike(Map map) {
        return apiService.feedsUnLike(map);
    }

    @Override
    public Observable<CommonResponse<List<FeedsEntity>>> feeds(String version, String lang, String page, String size) {
        return apiService.feeds(version,lang, page, size);
    }

    /**
     * The feed id comes first, ahead of page, size, version and lang; feedsFormUser below has the
     * same shape, with a user id in place of the feed id.
     */
    @Override
    public Observable<CommonResponse<List<CommentsEntity>>> feedsComments(String id, String page, String size, String version, String lang) {
        return apiService.feedsComments(id,page,size,version,lang);
    }

    @Override
    public Observable<CommonResponse<List<FeedsEntity>>> feedsFormUser(String userid, String page, String size, String version, String lang) {
        return apiService.feedsFormUser(userid,page,size,version,lang);
    }

    @Override
    public Observable<CommonResponse<Object>> feedsDelete(Map map) {
        return apiService.feedsDelete( map);
    }

    @Override
    public Observable<CommonResponse<Object>> feedsCreate(Map map) {
        return apiService.feedsCreate(map);
    }

    @Override
    public Observable<CommonResponse<Object>> feedsCommentsCreate(Map map) {
        return apiService.feedsCommentsCreate(map);
    }

    @Override
    public Observable<CommonResponse<Object>> makeLike(Map map) {
        return apiService.makeLike(map);
    }

    @Override
    public Observable<CommonResponse<Object>> makeUnLike(Map map) {
        return apiService.makeUnLike(map);
    }

    @Override
    public Observable<CommonResponse<Object>> commentDelete(Map map) {
        return apiService.commentDelete(map);
    }

    @Override
    public Observable<CommonResponse<Object>> report(Map map) {
        return apiService.report(map);
    }

    /**
     * Both friend listings take only version; no paging values are sent.
     */
    @Override
    public Observable<CommonResponse<List<FriendEntity>>> friendList(String version) {
        return apiService.friendList(version);
    }

    @Override
    public Observable<CommonResponse<List<FriendEntity>>> friendApplyList(String version) {
        return apiService.friendApplyList(version );
    }

    @Override
    public Observable<CommonResponse<String>> getImId(String version, String lang) {
        return apiService.getImId(version,lang);
    }

    @Override
    public Observable<CommonResponse<Object>> friendApply(Map map) {
       return apiService.friendApply(map);
    }

    @Override
    public Observable<CommonResponse<Object>> delFriend(Map map) {
      return apiService.delFriend(map);
    }

    @Override
    public Observable<CommonResponse<List<MessageEntity>>> pullMsg(Map map) {
       return apiService.pullMsg(map);
    }

    @Override
    public Observable<CommonResponse<Object>> sendMsg(Map map) {
     return apiService.sendMsg(map);
    }

    /**
     * The reply and like listings share the userid, page, size order and forward it positionally.
     */
    @Override
    public Observable<CommonResponse<List<CenterMsgEntity>>> getCenterMsgReply(String userid, String page, String size) {
        return apiService.getCenterMsgReply(userid,page,size);
    }

    @Override
    public Observable<CommonResponse<List<CenterMsgEntity>>> getCenterMsgLike( String userid,  String page,  String size) {
        return apiService.getCenterMsgLike(userid, page, size);
    }

    @Override
    public Observable<CommonResponse<Object>> applyhandler(Map map) {
        return apiService.applyhandler(map);
    }

    @Override
    public Observable<CommonResponse<List<SysMsgEntity>>> sysMsgList(String page, String size) {
        return apiService.sysMsgList(page, size);
    }

    @Override
    public Observable<CommonResponse<Object>> battleAccept(Map map) {
        return apiService.battleAccept(map);
    }

    @Override
    public Observable<CommonResponse<Object>> battleRefuse(Map map) {
        return apiService.battleRefuse(map);
    }

    @Override
    public Observable<CommonResponse<InviteCodeEntity>> inviteCode(String userId) {
        return apiService.inviteCode(userId);
    }

    @Override
    public Observable<CommonResponse<Object>> eventReport(Map map) {
     return apiService.eventReport(map);
    }

    /**
     * Two strings, userId then useridQueue, are forwarded in that order; since both are strings,
     * the compiler does not check their order at the call site.
     */
    @Override
    public Observable<CommonResponse<UserInfoEntity>> getUserInfo(String userId, String useridQueue) {
        return apiService.getUserInfo(userId,useridQueue);
    }

    @Override
    public Observable<CommonResponse<Object>> unsubscribeByToken(Map map) {
        return apiService.unsubscribeByToken(map);
    }

    /**
     * Calls that take no arguments, such as this one, inviteCodeCheckUsed and stopServerStatus,
     * just return the service's Observable.
     */
    @Override
    public Observable<CommonResponse<VersionEntity>> version() {
        return apiService.version();
    }

    @Override
    public Observable<CommonResponse<IsUsedEntity>> inviteCodeCheckUsed() {
        return apiService.inviteCodeCheckUsed();
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> updatePasswordByCaptcha(Map map) {
        return apiService.updatePasswordByCaptcha(map);
    }

    @Override
    public Observable<CommonResponse<TokenTmpEntity>> loginWxCode(String code) {
        return apiService.loginWxCode(code);
    }

    /**
     * The code goes before openId; loginWxCode above takes only the code. Both return
     * TokenTmpEntity rather than TokenEntity.
     */
    @Override
    public Observable<CommonResponse<TokenTmpEntity>> loginQqCode(String code,String openId) {
        return apiService.loginQqCode(code,openId);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> phoneOneKeyLogin(Map map) {
        return apiService.phoneOneKeyLogin(map);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> registerPhoneBind(Map map) {
        return apiService.registerPhoneBind(map);
    }

    @Override
    public Observable<CommonResponse<Object>> sendPhoneBindAcc(Map map) {
        return apiService.sendPhoneBindAcc(map);
    }

    /**
     * Both change-bind captcha senders forward isFirst_location, unlike the email registration and
     * login captcha senders earlier in the class.
     */
    @Override
    public Observable<CommonResponse<Object>> sendPhoneChangeBindCaptcha(String str, boolean... isFirst_location) {
        return apiService.sendPhoneChangeBindCaptcha(str,isFirst_location);
    }

    @Override
    public Observable<CommonResponse<Object>> sendEmailChangeBindCaptcha(String str, boolean... isFirst_location) {
        return apiService.sendEmailChangeBindCaptcha(str,isFirst_location);
    }

    @Override
    public Observable<CommonResponse<Object>> sendAuthCaptcha(Map map) {
       return  apiService.sendAuthCaptcha(map);
    }

    /**
     * authByCaptcha and authByPassword return AuthTokenEntity, while updatePasswordByAuthToken
     * below takes a map and returns TokenEntity.
     */
    @Override
    public Observable<CommonResponse<AuthTokenEntity>> authByCaptcha(Map map) {
        return  apiService.authByCaptcha(map);
    }

    @Override
    public Observable<CommonResponse<AuthTokenEntity>> authByPassword(Map map) {
        return  apiService.authByPassword(map);
    }

    @Override
    public Observable<CommonResponse<Object>> changeBind(Map map) {
        return  apiService.changeBind(map);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> updatePasswordByAuthToken(Map map) {
        return  apiService.updatePasswordByAuthToken(map);
    }

    @Override
    public Observable<CommonResponse<Object>> createPayment(Map map) {
        return apiService.createPayment(map);
    }

    @Override
    public Observable<CommonResponse<Object>> pushBind(Map map) {
        return apiService.pushBind(map);
    }

    /**
     * loginFacebookCode and loginGoogleCode take a map, while loginWxCode and loginQqCode take
     * code strings; all four return TokenTmpEntity.
     */
    @Override
    public Observable<CommonResponse<TokenTmpEntity>> loginFacebookCode(Map map) {
        return apiService.loginFacebookCode(map);
    }

    @Override
    public Observable<CommonResponse<ServerStatusEntity>> stopServerStatus() {
        return apiService.stopServerStatus();
    }

    @Override
    public Observable<CommonResponse<Object>> sendEmailBindAcc(Map map) {
        return apiService.sendEmailBindAcc(map);
    }

    @Override
    public Observable<CommonResponse<TokenEntity>> registerEmailBind(Map map) {
        return apiService.registerEmailBind(map);
    }

    @Override
    public Observable<CommonResponse<TokenTmpEntity>> loginGoogleCode(Map map) {
        return apiService.loginGoogleCode(map);
    }

    /**
     * Five strings go to the service in the order received: appId, appKey, channel, topic, type.
     * Nothing here validates them, and swapping any two at a call site still compiles.
     */
    @Override
    public Observable<CommonResponse<Object>> pushRules(String appId, String appKey, String channel, String topic, String type) {
        return apiService.pushRules(appId, appKey, channel, topic, type);
    }
}
