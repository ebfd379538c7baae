/*
 * Gathers the string keys that screens use to put and read Bundle and Intent extras, so the sender
 * and receiver share one spelling. Only the quoted value matters at runtime: some values are
 * snake_case and some camelCase, and a reader must use the same constant as the writer. Every
 * value in the class, nested ones included, is distinct, so keys placed in one Bundle never
 * overwrite each other.
 */
package com.priretia.main.data;

public class BundleValues {
    public static final String CODE = "code";
    public static final String COIN_MARKET = "coinMarket";
    public static final String EXPERIENCE_DATA = "experience_data";
    public static final String INVITE_URL = "invite_url";

    public static final String IS_MOCK = "is_mock";
    public static final String IS_CONTRACT = "is_contract";
    public static final String CONTRACT_LEVEL = "contract_level";
    public static final String BUY_MODE = "buy_mode";
    public static final String OP_STATUS = "op_status";
    public static final String FACE_VALUE = "face_value";
    public static final String IS_TEST_DATA_MODE_OPEN = "is_test_data_mode_open";
    public static final String IS_SHOW_GUIDELINE = "isShowGuideline";
    public static final String MAIN_PAGE_INDEX = "main_page_index";
    /**
     * Changing a value here changes the key for writer and reader at once, but extras already
     * saved under the old text, such as in restored instance state, will no longer be found.
     */
    public static final String LAST_GUIDE_PAGE_CHECKED_VERSION_NAME = "last_guide_page_checked_version_name";

    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String URL = "url";

    public static final String IS_PHONE_TYPE = "is_phone_type";
    public static final String VERIFY_TYPE = "verify_type";
    public static final String NEED_VERIFY = "need_verify";

    public static final String REGION_CODE = "region_code";
    public static final String OUTSIDE_URI = "outside_uri";

    public static final String GOOGLE_VERIFY_TYPE = "google_verify_type";

    public static final String SHOW_TITLE_BAR = "show_title_bar";

    public static final String NICKNAME = "nick_name";

    public static final String ASSET_PAGE_CHILD_INDEX = "asset_page_child_index";

    //k线指标使用
    public class KLINE_INDEX {
        /**
         * The nested holders only group keys, and they are referenced as
         * BundleValues.KLINE_INDEX.CUR_MAIN_MAP with no instance needed, because compile-time
         * constants are allowed in inner classes.
         */
        public final static String CUR_MAIN_MAP = "cur_main_map";
        public final static String CUR_CHILD_MAP = "cur_child_map";
    }

    //nft交易数据传递使用
    public class NFT_DATA {
        public static final String NFT_ITEM_DATA = "nft_item_data";
        public static final String NFT_USER_NAME = "nft_user_name";
        public static final String NFT_USER_ID = "nft_user_id";
        public static final String NFT_ORDER_ID = "nft_order_id";
        public static final String NFT_ITEM_ID = "nft_item_id";
        public static final String NFT_ITEM_NAME = "nft_item_name";
        public static final String NFT_COIN_NAME = "nft_coin_name";
        public static final String NFT_COLLECTION_ID = "nft_collection_id";
        public static final String NFT_ORDER_TYPE = "nft_order_type";
    }

    public static final String MOCK_TYPE = "mockType";
    public static final String SMSTYPE = "smsType";
}
