/*
 * Exercises GM's stores and session helpers: key defaults and set copies in GM.Asp, the
 * saved-account list kept by addUserInfo and removeUserInfo, and logout. Logout ends the session
 * but leaves the saved accounts alone. All tests share GM's state under Robolectric, so each one
 * writes what it reads.
 */
package com.priretia.mvvmhabit.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.priretia.mvvmhabit.entity.LocalUserInfoEntity;
import com.priretia.mvvmhabit.entity.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;

import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor;

@RunWith(RobolectricTestRunner.class)
public class GMTest {

    /**
     * Builds a UserInfoEntity carrying id as its app user id and a phone of 138 followed by the
     * id, so user("7") has phone 1387; most other constructor fields are zero, empty or null.
     */
    private static UserInfoEntity user(String id) {
        return new UserInfoEntity(0, 0, id, null, "", "", "", null, 0L, "nick" + id, "138" + id, "", "", 1, "", "", 0L, 0L);
    }

    @Test
    public void storesGiveDefaultsForAbsentKeysAndCopiesOfSets() {
        // Absent keys read back as -1 for ints and an empty string for strings; the overloads with
        // a default return that default.
        assertEquals(-1, GM.Asp.getInt("Theme_Version"));
        assertEquals("", GM.Asp.getString("LastPushRuleId"));
        assertEquals("0", GM.Asp.getString("Theme_type_login_bg", "0"));
        assertTrue(GM.Asp.getBoolean("First_Open_App", true));

        // The returned set is a copy: adding to it changes nothing stored until it is put back.
        Set<String> set = GM.Asp.getStringSet("Bluttooth_app");
        assertTrue(set.isEmpty());
        set.add("http://a/");
        assertTrue(GM.Asp.getStringSet("Bluttooth_app").isEmpty()); // not stored until put
        GM.Asp.put("Bluttooth_app", set);
        assertEquals(Set.of("http://a/"), GM.Asp.getStringSet("Bluttooth_app"));

        GM.Asp.put("Theme_Version", 3);
        GM.Asp.remove("Theme_Version", true);
        // After remove, the key reads as absent again, so the int default -1 returns.
        assertEquals(-1, GM.Asp.getInt("Theme_Version"));
        assertEquals("0.0", GM.getUnityVersion());
    }

    @Test
    public void savedAccountsKeepLastSignedInFirstOnePerUser() {
        GM.addUserInfo(new LocalUserInfoEntity(user("1"), 1L, "t1"));
        GM.addUserInfo(new LocalUserInfoEntity(user("2"), 2L, "t2"));
        GM.addUserInfo(new LocalUserInfoEntity(user("1"), 3L, "t1b")); // same user again: replaced, moved first

        List<LocalUserInfoEntity> list = GM.getLastUserInfoList();
        assertEquals(2, list.size());
        assertEquals("1", list.get(0).getUserInfo().getAppUserID());
        assertEquals("t1b", list.get(0).getLastToken());
        assertEquals("2", list.get(1).getUserInfo().getAppUserID());

        // A null entry is ignored and both accounts stay.
        GM.removeUserInfo(null);
        assertEquals(2, GM.getLastUserInfoList().size());
        GM.removeUserInfo(new LocalUserInfoEntity(user("2"), 0L, "other")); // matched by user id
        list = GM.getLastUserInfoList();
        assertEquals(1, list.size());
        assertEquals("1", list.get(0).getUserInfo().getAppUserID());
    }

    @Test
    public void logoutEndsSessionButKeepsSavedAccounts() {
        GM.setToken("tok");
        GM.setAuthorization("bearer abc");
        GM.saveUserInfo(user("7"));
        GM.Usp.put("AuthToken", "auth", true);
        GM.addUserInfo(new LocalUserInfoEntity(user("7"), 1L, GM.getToken()));
        // initHeader copies the saved user's id into the static BaseInterceptor.myHeader, which
        // the assertion below reads.
        GM.initHeader("1.0", "1");
        assertEquals("7", BaseInterceptor.myHeader.getAppUserId());
        assertEquals("138" + "7", GM.getUserInfo().getPhone());

        // logout clears the user, token, authorization, the AuthToken entry and the header's user
        // id, but leaves the saved-account list.
        GM.logout();
        assertNull(GM.getUserInfo());
        assertEquals("", GM.getToken());
        assertEquals("", GM.getAuthorization());
        assertEquals("", GM.Usp.getString("AuthToken"));
        assertNull(BaseInterceptor.myHeader.getAppUserId());
        assertEquals(1, GM.getLastUserInfoList().size());
        // The saved account keeps the token it was added with, read from GM before logout.
        assertEquals("tok", GM.getLastUserInfoList().get(0).getLastToken());
    }
}
