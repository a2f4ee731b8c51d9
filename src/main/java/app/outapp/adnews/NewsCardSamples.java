/*
 * Holds ready-made JSON texts that describe news cards in three layouts: one image, three images,
 * and video. Each public static final String is built only from string literals joined with +, so
 * Java folds it into a single constant at compile time. Any class that reads one of these fields
 * gets the text copied into its own bytecode, so after editing a sample, the classes that use it
 * must be recompiled as well. There are no methods and no state beyond these constants, so no call
 * order applies; each sample is one JSON object whose keys depend on its layout.
 */
package app.outapp.adnews;

/**
 * All eleven samples share the keys left_image, detailUrl, author, title and bottom_desc. The
 * layouts differ only in their extra keys: readCounts appears only in the four single-image
 * samples, mid_image and right_image only in the four three-image samples, and type only in the
 * three video samples. A reader can therefore tell the layout from the key set alone. The class
 * has only static constants and the implicit default constructor, so an instance carries nothing
 * and the fields are read through the class name. Strings are immutable, so no caller can change a
 * sample at run time.
 */
public class NewsCardSamples {

    /**
     * 图文样例
     */
    public static final String singleImageNewsSample1 = "{\n"
            + "    \"left_image\":\"https://publish-pic-cpu.baidu.com/1d4d9c79-22a1-466e-8da5-e687a044a93b.jpeg@c_1,y_21,w_657,h_328\",\n"
            + "    \"detailUrl\":\"https://cpu.baidu.com/api/1022/YOUR_APP_ID/detail/45125244352013797/news?cuid=BdMmu6Ny5zj4xQvxRm7TI05Mtm-HFDM8mM2LvwbPCP2WEWGuj_XHaC8s2swUDAS82GYbcNIjfUqutNQnGtNFAq_QO_B8MOfNPXtwiaLO65Yk9uJq493D6SoU7vyozfmx0PziAVObUT0Vq88vjwsx5mG0gg-w6YRqumNYmr9MnRA-Sj3Denv65QJqWBy2lRMPsdbPrAuccc4vyh1K2TD2LG5lyU1UQR3GZnZUMewdXvUVy6IidwzzDbCHP0RIYsUKOBPE13ZKisUrZMeEB65dYreK07iQWeRDZR4Gkq-lF3rnnx8CpVwz1GGhQcWOYt4-qS2RBW7r_Sq6G0rbiLGH9Q&amp;aid=pcvi-eS7txGkiH71wY52jQg90rJXAXNfo3KVMcjZxoAyeDjhjgUmqGfegbOsfhJCJy6_IJdghgV7YAOGGmJuu5O6SjXXevKYsTXqg0UsvOWtKxdQYe8ggOftDnV04-BcwXhQbz5gRWiNfc-BkOyhciq5je0cQddggS5-Hnk1qdqnAjfIanCyQh_FmFL78zrH4G9J-zNI0K8rnfu4ZSjz5IwXhmk77hY2mAZQ9DKRHdkxcpTGSr83lRffivcHXpMg_YYPKhbWtywks9ThXWGm7QNG7Uc-WNayFndvwzCYD06tJiudXXT4u8x0J2QvCo98WPnyvio8PcAYv-t_XdjQGg&amp;oaid=M0jB8_Gvge1ORzc8XmRIJS9Io_Y6TDGQkT_sbCeKyhpoEuI4upgq-CYsA98dzIefC7DhWSJJ1HfhOogQnmxGbjP1_thXvAwzV54M5hJkmZGINiGMrUgI49OBuQa2UYlRlGxgwlIXVe-z-IPQXjxi_W5SSDWC7QIyI9rP62KxCW4bCx486wHfYXfT8HjeW8MEyY_OT3OxbCJQoyzraFElwb9C3pghZaRpzIe4Vy2WbXtthTBA0afdMX0QfbgSYKW8pg9K9UuHmWRvYFFRXdR-HQHSp03Z-6fwZho5OQ0qkcPho0OMOljyB5kqtDi9x9DGNl_ABis2LDitWkX6n3kyiw&amp;outeruid=123456789abcdefg&amp;scene=0&amp;log_id=160276819890284f8c166cb346906602&amp;exp_infos=20114_20402_20516_20535_20541_20553_20574_20589_20602_20621_20632_20651_20664_20683_20904_20987_21500_21501_21901_21953_21961_22116_22641_23163_23453_23456_23622_23631_23743_23921_25313_25412_26452_26906_29273_29578_29722_29729_20010_8190802_2300000_8200163_8200173_8200147_8002401_4000020_8200151_7000072_23100002_2000001_2100000_2000200_2200000_2310002_2000101_2001003_4000102_4000110_7000072_2000001_2000200_2000101_2001003_8200147_4000102_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000_8200191_7000072_8190302_8103900_8180000_8180110_8180701_8180715_8105003_7000072_2000001_2000200_2000101_2001003_8200147_4000102_145148_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000&amp;no_list=1&amp;forward=api&amp;api_version=2&amp;cds_session_id=7d8235c0564a4b8a8bfcc0169d2861e6&amp;sdk_version=android_8.8199&amp;sdk_ostype=1&amp;dvlst=[19140371430768649,4097]&amp;last_pv_id=API160276819890284f8c166cb346906602&amp;cpu_union_id=OUID_9408f8da307c543595e92ded30cf4193&amp;uls=&amp;rt=2&amp;rts=4\",\n"
            + "    \"readCounts\":1979,\n"
            + "    \"author\":\"大波波的日常\",\n"
            + "    \"title\":\"全世界最小的电机，材料只有原子构成，一次能运动300公里！\",\n"
            + "    \"bottom_desc\":\"2020-10-15 16:23:33\"\n"
            + "}";


    /**
     * Uses the same keys in the same order as the first single-image sample: left_image,
     * detailUrl, readCounts, author, title, bottom_desc. readCounts is written without quotes, so
     * it parses as a JSON number, while every other value is a quoted JSON string. bottom_desc
     * holds a date and time in the form year-month-day hour:minute:second as text, not as a number
     * or epoch value. Code that turns it into a time value must parse that layout itself.
     */
    public static final String singleImageNewsSample2 = "{\n"
            + "    \"left_image\":\"https://publish-pic-cpu.baidu.com/cbeb6cc9-51a0-4d38-9fa4-99575801ec39.jpeg@c_1,y_20,w_640,h_320\",\n"
            + "    \"detailUrl\":\"https://cpu.baidu.com/api/1022/YOUR_APP_ID/detail/45119942483322349/news?cuid=WtUil6JdY3Vni7uWrNscgO_Az2ksKZXgEyyZQuf8LT99eVGeBCDln6l8rqeTE6q36OKXEaSCX5mUVNcuRta8RYlrINI2EO3dk-o99gAmtUVWfQ7X7cE9aYhiYFCrpxat7bdWew1FAgDUV_KsEkxzjJkiujxClemI7kBU42I9LfIIqWOP_Eeh_Hd970BZhPxf6cNkmojmGzIENZRef1futzMRLLsF1dgj4kczgdluw3oEkkXQaJprArglF6fpVJgKATj78KRc1_Y5fZqQ-HmNmGrHGxD1LQe52nUDjwtX7bq7gEpQgsrUI4sLNkkH4EA2UyhrBZgX6jIGumKlelRvaQ&aid=krLRCawZl0TuFHKV56kfYAQ1hpUnIs9JXouHi_YdcW8QDFkDD6jIin_S7xGOl6Bi9n6PmZaR-Vly8kg8wKvtVxoHCZlv7nlh32IaOErlPwyTLF2lKcXHWqsNGsjbYjK_I0gsD0G9wNVHIpyHfvS-URQ_3vKVTz68e1HRkOblmlwB5F9TDUdTT0TezUV4tK7eLEkYa7PLrMRrLWZXoY5tCGFkWl5-G7uGHRbIYfMo3I_eBqKVD3egcd_vE6vaRCM7zQJMZCuyc_c0wCb8pgHsgzJvwu7vvAqBXgflnUy8wM5oisXO-q7Uef7x0pD2jc9XptlXxw568WJGSxJC-URDQw&oaid=JS92ZR3KrFSEXNwB5y226lCnf5TWAhwFhq0Q3k7arqgJ7X8TatvNKma1ThVyOzubQocdXxEw9p_aOT7GcpLlmcsZ3KJWcBpYT4OB8OE72bZ4nzzjCxu6dFoOigy5vlHtIDZBROW85mR9Ksz7vtTSmmvGSyvmR5yMTSxMbhGEb6bCqEHTfr6iOtJ0TJyjxCw1CDyfi3tiEs9f5AoGpjHZm2t_IByAGuluBzP8_junICQ7MWhfEqaqNybNV3xg9kEaIYTjt0fnFutaWqbS_apNaex_Z2rtHfegQ6CBBCQnhFBY3Irvbau9xaTiLga4f5aub_TDGuBN6nMNB31bIvBqlw&outeruid=123456789abcdefg&scene=0&log_id=1602768210478013b0ecd2011c10629d&exp_infos=20114_20402_20516_20535_20541_20553_20574_20589_20602_20621_20632_20651_20664_20683_20904_20987_21500_21501_21901_21953_21961_22116_22641_23163_23453_23456_23622_23631_23743_23921_25313_25412_26452_26906_29273_29578_29722_29729_20010_8190802_2300000_8200163_8200173_8200147_8002401_4000020_8200151_7000072_23100002_2000001_2100000_2000200_2200000_2310002_2000101_2001003_4000102_4000110_7000072_2000001_2000200_2000101_2001003_8200147_4000102_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000_8200191_7000072_8190302_8103900_8180000_8180110_8180701_8180715_8105003_7000072_2000001_2000200_2000101_2001003_8200147_4000102_145148_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000&no_list=1&forward=api&api_version=2&cds_session_id=7d8235c0564a4b8a8bfcc0169d2861e6&sdk_version=android_8.8199&sdk_ostype=1&dvlst=[19140371430768649,4097]&last_pv_id=API1602768210478013b0ecd2011c10629d&cpu_union_id=OUID_9408f8da307c543595e92ded30cf4193&uls=&rt=2&rts=4\",\n"
            + "    \"readCounts\":1979,\n"
            + "    \"author\":\"徐德文科学频道\",\n"
            + "    \"title\":\"明日8:56，一枚废弃中国火箭可能和卫星相撞，太空碎片或增20%！\",\n"
            + "    \"bottom_desc\":\"2020-10-15 12:38:44\"\n"
            + "}";


    public static final String singleImageNewsSample3 = "{\n"
            + "    \"left_image\":\"https://publish-pic-cpu.baidu.com/a67c9d43-bf54-4b67-a0a9-5d415c1b676f.jpeg@c_1,y_18,w_600,h_300\",\n"
            + "    \"detailUrl\":\"https://cpu.baidu.com/api/1022/YOUR_APP_ID/detail/45067358930281892/news?cuid=iHS5dTfsDQxe3jVu7sCtxF-MqXe9pIlbnZpr7a4Ra1wFXDoQcgtnYoWSsWwDwtRGDeDtiMR4zlBhSlDfeNalQYWlwL5Cy-0vNNgoIYeGdpkBUSbum4Y4d4pzeKMjBGu98yvMNp9x5mQRMTd64k1Qvu6VsIVheVkGb5Jlr_hqLyJd6NVyuJ1n1Kz2lHxc4OHc8Bd2-jyrq3I_uqivr7RGGa2P73HJXUXSIChMBWyD56HtH1N0Mt-oKrOoCJTnLeT-shmI3S9KLfDvFTRUlmNln4eiCyw6pwyCxCDGaSyliox_B69tM2D1401pRmWg09swlPF4jy5btsDwocF6BDfjLg&aid=AdhSVe-pEj1Rs29QaZos_J40PhwoZrEDgHuNjwC9TQIFGz32pCYMEFcfQy_VLNSZyPI1-2rv8unxZUT3fVY1-1hSDl40AvGDqC1_vOM4pdu0ZWBJxpi5cd828_WrFvte_ZYioLBxwjxrsIlG3xngsz7sh99j1yfMA1XgpK1xyDLf7_rvPWUEgLyF6McVvCDkCgecEwcJ9LpQhVoWgflzHk3255UY_XitlrHaENeJu9zxCHWHAMJe6L5I-IXXyR4V1jgoxKfMH3DIYhdk2gaW7HNv_HmRMKapXqpg5Am-KDzkrqnO-5A84U3aqF-zTMRt5TR7di8VUJsAXsSDqQ8J6w&oaid=Ggrzbg1dXVL-cxjJkFaVzEZEezqX1Qj3wBXq8wQo-zVJyXaE-SuHU3neYvBhqtdU-LetH96TquJX28S9fvkOp7o0neMe2SkxdIx_Il47zUQ7L8eGaGjnuDu856B-dXuMdmPZHDraU1lmKI2rwx9lgtEWFBOvgJEi5hhnLvkWIsvpkRGEanR4oGz9Q5fUN_KvOM6gSaIeD8wWSIU8MeErV1q1PbWKuDGV3v4s5eG7UpUngMPOGS-3S4XYDMsGw4d-j5NRabD4UTmMO6-27WHSno9gEBl6G1pt_jJ3Bp3y2KtfQaBjusLkrf5X2n0FFi77rr0s7xq4EdgPIJZCXH8u4A&outeruid=123456789abcdefg&scene=0&log_id=16027690622937ea9686aab2d0238aad&exp_infos=20114_20402_20516_20535_20541_20553_20574_20589_20602_20621_20632_20651_20664_20683_20904_20987_21500_21501_21901_21953_21961_22116_22641_23163_23453_23456_23622_23631_23743_23921_25313_25412_26452_26906_29273_29578_29722_29729_20010_8190802_2300000_8200163_8200173_8200147_8002401_4000020_8200151_7000072_23100002_2000001_2100000_2000200_2200000_2310002_2000101_2001003_4000102_4000110_7000072_2000001_2000200_2000101_2001003_8200147_4000102_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000_8200191_7000072_8190302_8103900_8180000_8180110_8180701_8180715_8105003_7000072_2000001_2000200_2000101_2001003_8200147_4000102_145148_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000&no_list=1&forward=api&api_version=2&cds_session_id=7d8235c0564a4b8a8bfcc0169d2861e6&sdk_version=android_8.8199&sdk_ostype=1&dvlst=[19140371430768649,4097]&last_pv_id=API16027690622937ea9686aab2d0238aad&cpu_union_id=OUID_9408f8da307c543595e92ded30cf4193&uls=&rt=2&rts=4\",\n"
            + "    \"readCounts\":1979,\n"
            + "    \"author\":\"融媒看看\",\n"
            + "    \"title\":\"手机变手雷？惠州一女子裤兜里装手机，手机爆炸致大腿烧伤8%\",\n"
            + "    \"bottom_desc\":\"2020-10-13 19:33:13\"\n"
            + "}";


    /**
     * The detailUrl value is a raw URL with a very long query string. It contains characters such
     * as square brackets and commas that are not percent-encoded. They are legal inside a JSON
     * string, but a URL parser may treat them differently, so code that splits this query should
     * be checked against this exact text. Each sample is a few thousand characters long, which is
     * well under the 65535-byte limit the class-file format puts on one string constant. Appending
     * much more text to a single constant could reach that limit, and each Chinese character
     * counts as three bytes toward it.
     */
    public static final String singleImageNewsSample4 = "{\n"
            + "    \"left_image\":\"https://publish-pic-cpu.baidu.com/010e31d1-9f9a-4252-9c4e-d04331cf207c.jpeg@c_1,y_21,w_657,h_328\",\n"
            + "    \"detailUrl\":\"https://cpu.baidu.com/api/1022/YOUR_APP_ID/detail/45058321782220205/news?cuid=Q_ece2jfgpO9HBOC7DqrPryUtZj37p7YA_cJ1ZCIlAQEr5DWJBqkDwhk04UOUdA4Yy84nyBX4H09iS_ZrzhkwFZLiYLyvwl6rSd6KngDpWa2tkR9HUcz3GO7gJ2RO-xL-GJtI_Myq0GuOSWDTaIb3dpuews80f2NKXFOB6uIu5hRaka6YaB_0a9t6aKSPdOybfCCwd-JsRr9oNbmY6Kbyew4bAnWd-D3vg8XRco5Qx-NCszWHUcLx6Bq2Qi7ufs4oYzgBtQEpfaXD9zX7zBJjmlY2kNI6UI6QDN-mkvCM0UkxX-gaXyY8wmJUHc8NqTYEM1qOPegHrQgAlS2wOYRRw&aid=iVUw0OW2lNo6q1TOjzo9lEDO2A2sQWk9xxXC2o3eIGX5Rp-DRLOWOvaoc0_XqHlkd-E4Tlq52fnqrqxIJ-2qxu-EElqlIxzs1MfSbufDeggyo8nlAD1WJbpIbfv5C1ZlT2oBB-zcR-qRpGcd5KkTADKemG--LxawbQp8x9k67YUBUbSaAfHvPwIZMGIdTkZMgxu5KKKcj9AfSNZ2ayluM6F9i88JdFkgpH0fswqHcuXfrxhkGjgRjm3hJRJ8n4px9h6HDxBHjbW8qaiNxzbV47w5XWtObzvAwIb6b2rtM5Ovz2Vvtv44c6mElSzxBWTuGW-DXwDuNwbvT4yYK07iLA&oaid=JmYYI1t_kDoXgAG8d9OLxGieQCVFtBwvs2s9SZ8E0NDbkMFLEJAJOF-PKj7k16Pi4pY8KChLQ3woQUT1EpOMouTDFdr55McB-L1ZYE_tBUElIM7bCxdSlNPJbNPI7udn5-D0XuTgolfQE-ExrHL-1p9A5R0ob2jH4h3pGKJnzJNU9ZCkmM5weRwxzWf4kcm6VMME5yoZ5pFAedQ2dKq2HwhlwEQ9vpqENM1bAh9ORS66eBpyd-m7xl11AKAEyO__99jlLygvQhvpSw0srN1apqryYAJKArm8N_7ZWXs0G3X7tTld6bgoLlKko2mqbmALSfeZvdk7r9uMx_KbXxbOmA&outeruid=123456789abcdefg&scene=0&log_id=16027692285690148b8933049aefea68&exp_infos=20114_20402_20516_20535_20541_20553_20574_20589_20602_20621_20632_20651_20664_20683_20904_20987_21500_21501_21901_21953_21961_22116_22641_23163_23453_23456_23622_23631_23743_23921_25313_25412_26452_26906_29273_29578_29722_29729_20010_8190802_2300000_8200163_8200173_8200147_8002401_4000020_8200151_7000072_23100002_2000001_2100000_2000200_2200000_2310002_2000101_2001003_4000102_4000110_7000072_2000001_2000200_2000101_2001003_8200147_4000102_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000_8200191_7000072_8190302_8103900_8180000_8180110_8180701_8180715_8105003_7000072_2000001_2000200_2000101_2001003_8200147_4000102_145148_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000&no_list=1&forward=api&api_version=2&cds_session_id=7d8235c0564a4b8a8bfcc0169d2861e6&sdk_version=android_8.8199&sdk_ostype=1&dvlst=[19140371430768649,4097]&last_pv_id=API16027692285690148b8933049aefea68&cpu_union_id=OUID_9408f8da307c543595e92ded30cf4193&uls=&rt=2&rts=4\",\n"
            + "    \"readCounts\":1979,\n"
            + "    \"author\":\"向投资人报告\",\n"
            + "    \"title\":\"对话“诺奖”得主：国际合作改变世界\",\n"
            + "    \"bottom_desc\":\"2020-10-13 14:43:04\"\n"
            + "}";


    /**
     * 组图样例
     */
    public static final String tripleImageNewsSample1 = "{\n"
            + "    \"left_image\":\"https://publish-pic-cpu.baidu.com/7a66e9fa-1eee-4f40-bd2e-6d87a1c3ce87.jpeg@w_228,h_152\",\n"
            + "    \"mid_image\":\"https://publish-pic-cpu.baidu.com/67e1f297-0fe0-4f67-9dd5-9d3252724bd3.jpeg@w_228,h_152\",\n"
            + "    \"right_image\":\"https://publish-pic-cpu.baidu.com/1f2ca215-915a-4c9f-8cdd-db1f6157f0a6.jpeg@w_228|c_1,h_152\",\n"
            + "    \"detailUrl\":\"https://cpu.baidu.com/api/1022/YOUR_APP_ID/detail/45117744265373154/news?aid=gTN7QojtH1VuW9UaRv1JzKtipdqj6eZ6mgk8bcHLV09fpPTFIC0up3O97TiXmL9g3R7X_bjcxFACIYVz0onI9xD-Wts1C7jTjh3p6oz0mG6flxqpy00zugJvDGF_Hx1JQtsFgvugzOtwWX-hefMH3RjjW1nL5rjCC1DmntSAVvD9rhHWUWdRq1FzIxzKjRia9n2EB5voB5YDawyE35pNqvvxzT_hkdZ-f7pAJ_KJESSyhZ3nZqmyoe7LnZZY8czWwi0ZxZx38WtZTr__O3v4sKTOeVB97HS8ACON8FYCkqS2r0uSQayXeLxz1kyL7UVPeVLz7AeHYQhjoLT1KHdTdw&outeruid=123456789abcdefg&scene=0&log_id=1602765278232d5fbde1ce0213972f24&exp_infos=20114_20402_20516_20535_20541_20553_20574_20589_20602_20621_20632_20651_20664_20683_20904_20987_21500_21501_21901_21953_21961_22116_22641_23163_23453_23456_23622_23631_23743_23921_25313_25412_26452_26906_29273_29578_29722_29729_20010_8190802_2300000_8200163_8200173_8200147_8002401_4000020_8200151_7000072_23100002_2000001_2100000_2000200_2200000_2310002_2000101_2001003_4000102_4000110_7000072_2000001_2000200_2000101_2001003_8200147_4000102_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000_8200191_7000072_8190302_8103900_8180000_8180110_8180701_8180715_8105003_7000072_2000001_2000200_2000101_2001003_8200147_4000102_145148_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000&no_list=1&forward=api&api_version=2&cds_session_id=7d8235c0564a4b8a8bfcc0169d2861e6&sdk_version=android_8.8199&sdk_ostype=1&dvlst=[1,1]&last_pv_id=API1602765278232d5fbde1ce0213972f24&cpu_union_id=OUID_9408f8da307c543595e92ded30cf4193&uls=&rt=2&rts=4\",\n"
            + "    \"author\":\"白鲸防务\",\n"
            + "    \"title\":\"继巴国后，柬埔寨加入全球数据安全倡议：支持中国即支持公平正义\",\n"
            + "    \"bottom_desc\":\"2020-10-15 11:13:19\"\n"
            + "}";

    /**
     * Three-image samples list the keys left_image, mid_image, right_image, detailUrl, author,
     * title and bottom_desc, in that order. They have no readCounts key, so a reader written for
     * the single-image samples finds that value missing here rather than zero or null. Each image
     * URL carries a suffix after "@". That suffix is part of the string value and reaches any
     * consumer unchanged.
     */
    public static final String tripleImageNewsSample2 = "{\n"
            + "    \"left_image\":\"https://publish-pic-cpu.baidu.com/7f849047-2bd2-4db3-9d45-def99a6e2858.jpeg@w_228,h_152\",\n"
            + "    \"mid_image\":\"https://publish-pic-cpu.baidu.com/aa1db46a-7bed-483e-b145-4540984504f0.jpeg@w_228,h_152\",\n"
            + "    \"right_image\":\"https://publish-pic-cpu.baidu.com/02e98c80-f11a-4161-be42-7403e4881d13.jpeg@w_228,h_152\",\n"
            + "    \"detailUrl\":\"https://cpu.baidu.com/api/1022/YOUR_APP_ID/detail/45069300926588326/news?aid=gTN7QojtH1VuW9UaRv1JzKtipdqj6eZ6mgk8bcHLV09fpPTFIC0up3O97TiXmL9g3R7X_bjcxFACIYVz0onI9xD-Wts1C7jTjh3p6oz0mG6flxqpy00zugJvDGF_Hx1JQtsFgvugzOtwWX-hefMH3RjjW1nL5rjCC1DmntSAVvD9rhHWUWdRq1FzIxzKjRia9n2EB5voB5YDawyE35pNqvvxzT_hkdZ-f7pAJ_KJESSyhZ3nZqmyoe7LnZZY8czWwi0ZxZx38WtZTr__O3v4sKTOeVB97HS8ACON8FYCkqS2r0uSQayXeLxz1kyL7UVPeVLz7AeHYQhjoLT1KHdTdw&outeruid=123456789abcdefg&scene=0&log_id=1602765278232d5fbde1ce0213972f24&exp_infos=20114_20402_20516_20535_20541_20553_20574_20589_20602_20621_20632_20651_20664_20683_20904_20987_21500_21501_21901_21953_21961_22116_22641_23163_23453_23456_23622_23631_23743_23921_25313_25412_26452_26906_29273_29578_29722_29729_20010_8190802_2300000_8200163_8200173_8200147_8002401_4000020_8200151_7000072_23100002_2000001_2100000_2000200_2200000_2310002_2000101_2001003_4000102_4000110_7000072_2000001_2000200_2000101_2001003_8200147_4000102_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000_8200191_7000072_8190302_8103900_8180000_8180110_8180701_8180715_8105003_7000072_2000001_2000200_2000101_2001003_8200147_4000102_145148_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000&no_list=1&forward=api&api_version=2&cds_session_id=7d8235c0564a4b8a8bfcc0169d2861e6&sdk_version=android_8.8199&sdk_ostype=1&dvlst=[1,1]&last_pv_id=API1602765278232d5fbde1ce0213972f24&cpu_union_id=OUID_9408f8da307c543595e92ded30cf4193&uls=&rt=2&rts=4\",\n"
            + "    \"author\":\"墨客论史\",\n"
            + "    \"title\":\"中国天眼可探测宇宙深处信号，看见深处的宇宙，为何外国反对修建\",\n"
            + "    \"bottom_desc\":\"2020-10-13 21:10:10\"\n"
            + "}";

    /**
     * The value layout matches the other three-image samples, and bottom_desc again holds
     * date-time text. The detailUrl differs from the second sample only in the numeric id in its
     * path. Its query string after "news?" is the same text, character for character, as in the
     * first and second three-image samples. Code that tells samples apart by detailUrl must
     * therefore compare the path, not the query.
     */
    public static final String tripleImageNewsSample3 = "{\n"
            + "    \"left_image\":\"https://publish-pic-cpu.baidu.com/d1f4fcbb-a116-44ce-8bd4-f313d24c5213.jpeg@w_228,h_152\",\n"
            + "    \"mid_image\":\"https://publish-pic-cpu.baidu.com/17f773be-3800-41a8-ac86-c0ec443db308.jpeg@w_228,h_152\",\n"
            + "    \"right_image\":\"https://publish-pic-cpu.baidu.com/38616013-405d-4876-a3bd-7ead28a36a37.jpeg@w_228,h_152\",\n"
            + "    \"detailUrl\":\"https://cpu.baidu.com/api/1022/YOUR_APP_ID/detail/45126744369341926/news?aid=gTN7QojtH1VuW9UaRv1JzKtipdqj6eZ6mgk8bcHLV09fpPTFIC0up3O97TiXmL9g3R7X_bjcxFACIYVz0onI9xD-Wts1C7jTjh3p6oz0mG6flxqpy00zugJvDGF_Hx1JQtsFgvugzOtwWX-hefMH3RjjW1nL5rjCC1DmntSAVvD9rhHWUWdRq1FzIxzKjRia9n2EB5voB5YDawyE35pNqvvxzT_hkdZ-f7pAJ_KJESSyhZ3nZqmyoe7LnZZY8czWwi0ZxZx38WtZTr__O3v4sKTOeVB97HS8ACON8FYCkqS2r0uSQayXeLxz1kyL7UVPeVLz7AeHYQhjoLT1KHdTdw&outeruid=123456789abcdefg&scene=0&log_id=1602765278232d5fbde1ce0213972f24&exp_infos=20114_20402_20516_20535_20541_20553_20574_20589_20602_20621_20632_20651_20664_20683_20904_20987_21500_21501_21901_21953_21961_22116_22641_23163_23453_23456_23622_23631_23743_23921_25313_25412_26452_26906_29273_29578_29722_29729_20010_8190802_2300000_8200163_8200173_8200147_8002401_4000020_8200151_7000072_23100002_2000001_2100000_2000200_2200000_2310002_2000101_2001003_4000102_4000110_7000072_2000001_2000200_2000101_2001003_8200147_4000102_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000_8200191_7000072_8190302_8103900_8180000_8180110_8180701_8180715_8105003_7000072_2000001_2000200_2000101_2001003_8200147_4000102_145148_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000&no_list=1&forward=api&api_version=2&cds_session_id=7d8235c0564a4b8a8bfcc0169d2861e6&sdk_version=android_8.8199&sdk_ostype=1&dvlst=[1,1]&last_pv_id=API1602765278232d5fbde1ce0213972f24&cpu_union_id=OUID_9408f8da307c543595e92ded30cf4193&uls=&rt=2&rts=4\",\n"
            + "    \"author\":\"文史江山\",\n"
            + "    \"title\":\"63年前，苏联将一只3岁的小狗送入太空，结果怎样？\",\n"
            + "    \"bottom_desc\":\"2020-10-15 17:12:27\"\n"
            + "}";

    /**
     * This is the only three-image sample whose bottom_desc holds a string of digits instead of
     * date-time text. The value is still quoted, so a JSON reader returns it as a string. Code
     * that reads bottom_desc as a number, or parses it as a date, gets a result for this sample
     * that differs from the other three. The detailUrl query also begins with cuid, as in the
     * single-image samples, while the other three-image samples begin with aid.
     */
    public static final String tripleImageNewsSample4 = "{\n"
            + "    \"left_image\":\"https://publish-pic-cpu.baidu.com/94a7318a-5c17-4ffd-905a-21cf016485ec.jpeg@w_228,h_152\",\n"
            + "    \"mid_image\":\"https://publish-pic-cpu.baidu.com/cc00c057-5c93-4a95-a666-de588fea191d.jpeg@w_228,h_152\",\n"
            + "    \"right_image\":\"https://publish-pic-cpu.baidu.com/d1ab5c69-bd3b-4a8b-bf0f-44aba94cee7f.jpeg@w_228,h_152\",\n"
            + "    \"detailUrl\":\"https://cpu.baidu.com/api/1022/YOUR_APP_ID/detail/45057649217185197/news?cuid=QrWkQyPd4b7pLE1vQcc-7t5ajtFKkTu2w0UBiFNDeGuq4ssuyq9hxyuMEhtRvl2vxV6wWyBSIWWr6e5DAp34t2C1QxmCREySQNXoKOIy0jxUb-DTU8uzW_QyquV_4dy4ST4acgsSvA3nXvivI7zrFygiiqbCdlydVCD0Z3OGH8fW22Ug-oBtDA20-FlXjT37d4LRdECAHsUx2FaEhMt0XIo7UOgn8lc_uTgKjuj3kHnddjRYelcDAZNRE9Sef7PGo-1V_sSoVe1n1V483B0NahwG9Mk8ai_ZqAo567XSNnao0WCqyuaZlaEVFSUyiDzuPlyQ7kNmAM8NPbpiCc26-w&aid=RT0nbIM2_Fa3EteclqRTHCnHvOLpSPhoBXmmGTnrcWKclhgPaC8Lm1wmUlLGiXhXLHw78XLGIJ2zU4pYtTJUGb6CQrfPestQMzQbu_ugnTBGBj4gLnjlJetQT4A2j0YayjWQWWvxe3EPP4TzI_IoZkINDATm1_ryu36oo7xIcF8oHxdyNS4qutooNCJjyrAspXqa2WynTf3t_Ox40WCqdBCIq7buDO-E3HxJtD0ARIiDsUkx5GrGg8gCwGumFS3L9cJ5QY747YF5zsZ4T0spUiqE-h0L9JV_ZP4qm3pRiikEo-77-DBNuHADSnnoDdTavcvI7B3KCmltBHZ0qQTbjA&oaid=ePHcCBPcaEq2id8m0A_ulcSZ7IAb7lFC2zgsnyaHFxUr3XD39zx0Xe9Ddh6NHshgbeGPJAZoWkSKSv7zlSDGZZZB92hKPDSt8oScDMZQbXKkxwI5OBkIm2tbZiaxjc5glrFhUxP5O9SsZvZWy1rmy0cWCAMibB1sAEPewWNnCzfLyi4-4DPd0jdjHV_jCNDakAj34Oqg-uuIkQUxL5P0xB60MBYaMiz70C-b9rCEcZfgZZMv_5zJtwKA5KMcRu6P8l-ks4g4AUlgGyryQPVv9D5k8jcNlu_U5bbfiEEivexEGAYSmH5UjAca0Z5C9FgOvKH3mY1HpApxvjkCXDBCYg&outeruid=123456789abcdefg&scene=0&log_id=1602769046620f11a25e6ff1bea15754&exp_infos=20114_20402_20516_20535_20541_20553_20574_20589_20602_20621_20632_20651_20664_20683_20904_20987_21500_21501_21901_21953_21961_22116_22641_23163_23453_23456_23622_23631_23743_23921_25313_25412_26452_26906_29273_29578_29722_29729_20010_8190802_2300000_8200163_8200173_8200147_8002401_4000020_8200151_7000072_23100002_2000001_2100000_2000200_2200000_2310002_2000101_2001003_4000102_4000110_7000072_2000001_2000200_2000101_2001003_8200147_4000102_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000_8200191_7000072_8190302_8103900_8180000_8180110_8180701_8180715_8105003_7000072_2000001_2000200_2000101_2001003_8200147_4000102_145148_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000&no_list=1&forward=api&api_version=2&cds_session_id=7d8235c0564a4b8a8bfcc0169d2861e6&sdk_version=android_8.8199&sdk_ostype=1&dvlst=[19140371430768649,4097]&last_pv_id=API1602769046620f11a25e6ff1bea15754&cpu_union_id=OUID_9408f8da307c543595e92ded30cf4193&uls=&rt=2&rts=4\",\n"
            + "    \"author\":\"地球小讲堂\",\n"
            + "    \"title\":\"震撼！恒星被黑洞吃掉的瞬间，科学家捕捉到它的最后一声“惨叫”\",\n"
            + "    \"bottom_desc\":\"68175\"\n"
            + "}";

    /**
     * 视频样例
     */
    public static final String videoNewsSample1 = "{\n"
            + "    \"type\":\"video\",\n"
            + "    \"left_image\":\"https://publish-pic-cpu.baidu.com/5e824f6e-8115-4141-af47-1422b875a6c1.jpeg@w_1920,h_1077\",\n"
            + "    \"detailUrl\":\"https://cpu.baidu.com/api/1022/YOUR_APP_ID/detail/76538825752/video?cuid=Q_ece2jfgpO9HBOC7DqrPryUtZj37p7YA_cJ1ZCIlAQEr5DWJBqkDwhk04UOUdA4Yy84nyBX4H09iS_ZrzhkwFZLiYLyvwl6rSd6KngDpWa2tkR9HUcz3GO7gJ2RO-xL-GJtI_Myq0GuOSWDTaIb3dpuews80f2NKXFOB6uIu5hRaka6YaB_0a9t6aKSPdOybfCCwd-JsRr9oNbmY6Kbyew4bAnWd-D3vg8XRco5Qx-NCszWHUcLx6Bq2Qi7ufs4oYzgBtQEpfaXD9zX7zBJjmlY2kNI6UI6QDN-mkvCM0UkxX-gaXyY8wmJUHc8NqTYEM1qOPegHrQgAlS2wOYRRw&aid=iVUw0OW2lNo6q1TOjzo9lEDO2A2sQWk9xxXC2o3eIGX5Rp-DRLOWOvaoc0_XqHlkd-E4Tlq52fnqrqxIJ-2qxu-EElqlIxzs1MfSbufDeggyo8nlAD1WJbpIbfv5C1ZlT2oBB-zcR-qRpGcd5KkTADKemG--LxawbQp8x9k67YUBUbSaAfHvPwIZMGIdTkZMgxu5KKKcj9AfSNZ2ayluM6F9i88JdFkgpH0fswqHcuXfrxhkGjgRjm3hJRJ8n4px9h6HDxBHjbW8qaiNxzbV47w5XWtObzvAwIb6b2rtM5Ovz2Vvtv44c6mElSzxBWTuGW-DXwDuNwbvT4yYK07iLA&oaid=JmYYI1t_kDoXgAG8d9OLxGieQCVFtBwvs2s9SZ8E0NDbkMFLEJAJOF-PKj7k16Pi4pY8KChLQ3woQUT1EpOMouTDFdr55McB-L1ZYE_tBUElIM7bCxdSlNPJbNPI7udn5-D0XuTgolfQE-ExrHL-1p9A5R0ob2jH4h3pGKJnzJNU9ZCkmM5weRwxzWf4kcm6VMME5yoZ5pFAedQ2dKq2HwhlwEQ9vpqENM1bAh9ORS66eBpyd-m7xl11AKAEyO__99jlLygvQhvpSw0srN1apqryYAJKArm8N_7ZWXs0G3X7tTld6bgoLlKko2mqbmALSfeZvdk7r9uMx_KbXxbOmA&outeruid=123456789abcdefg&scene=0&log_id=16027692285690148b8933049aefea68&exp_infos=20114_20402_20516_20535_20541_20553_20574_20589_20602_20621_20632_20651_20664_20683_20904_20987_21500_21501_21901_21953_21961_22116_22641_23163_23453_23456_23622_23631_23743_23921_25313_25412_26452_26906_29273_29578_29722_29729_20010_8190802_2300000_8200163_8200173_8200147_8002401_4000020_8200151_7000072_23100002_2000001_2100000_2000200_2200000_2310002_2000101_2001003_4000102_4000110_7000072_2000001_2000200_2000101_2001003_8200147_4000102_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000_8200191_7000072_8190302_8103900_8180000_8180110_8180701_8180715_8105003_7000072_2000001_2000200_2000101_2001003_8200147_4000102_145148_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000&no_list=1&forward=api&api_version=2&cds_session_id=7d8235c0564a4b8a8bfcc0169d2861e6&sdk_version=android_8.8199&sdk_ostype=1&dvlst=[19140371430768649,4097]&last_pv_id=API16027692285690148b8933049aefea68&cpu_union_id=OUID_9408f8da307c543595e92ded30cf4193&uls=&rt=113&rts=4194304\",\n"
            + "    \"author\":\"中科院格致论道讲坛\",\n"
            + "    \"title\":\"天气预报从何而来？“风云四号”带你“看遍”地球\",\n"
            + "    \"bottom_desc\":\"55825\"\n"
            + "}";

    /**
     * Video samples put "type":"video" first, and it is the only key that marks the layout. They
     * carry a single image under left_image and no mid_image, right_image or readCounts. The
     * detailUrl path ends in "/video" rather than "/news". As in the fourth three-image sample,
     * bottom_desc is a quoted string of digits, so it is read as text.
     */
    public static final String videoNewsSample2 = "{\n"
            + "    \"type\":\"video\",\n"
            + "    \"left_image\":\"https://publish-pic-cpu.baidu.com/b1df432a-1674-4a8b-8532-94ccc38ca9fa.jpeg@w_1280,h_718\",\n"
            + "    \"detailUrl\":\"https://cpu.baidu.com/api/1022/YOUR_APP_ID/detail/77615907480/video?cuid=hcDhT88lXBW7LStxNaS5PDWVcbjjJHcV1oofRm7sXk3DsGMNDHKwzFGcXOoOJcwS-NSK9_7gKyCfq_-vQh5GR-7VhUKP3kQ6wFLjmlSP0R_wz_Z9v9UmHlSWNJO9KXpQ_v8tDHTzgGAOKhTnh_a1TeSBUo5uEY6_kKMII9odfsW8ePU01fHsTZWJ4VE_d-GGEi-R4s9nG-3Mi3EZBQI9oNHr2JtceFM6U9ngLSkBgWZ_uKPDQAo-9YZhsLc9cPAXU1--qR9cwcY2xnJL7wl0XB9FbHcvDWtDEvZEHTtwUM7BsNJagiz0tIyeTAsOE_RxlZTj684pF1eWjnDLNGG-Yw&aid=t9-HFYE7lAol8Xu97gRZfpXU1Wu_xq7zXpYsB3aDg6jCYb0jx8CwaWLCcdDV5IqxCNoffq128gni7pPLYRi3kM5oRZeUyVU3smr-KjqHR9o89YY5YSARnlwuXg5qrEdDvcIQbYfLKQUPbpa2UA96X21BCH0W3OFwu_o-lPRhpkYnwWmnn881gGVrT_I4sYLEu2wKXLQLx75lYYse2HTZsl2MGub6_C5iKA9sJ2D-0cyooM9vXOFNFz78IDg3OmvJx6UWYYoOY3b1Ts2QjaO82OPaJCumNnDYrBrw9RE936Cy6HC_qS_2MPv5lfGA6HrjgepXyC1c6CKUDtXvEtAN5g&oaid=G-B1LHrhW50Wvb9o9N3l69jVO_ef4_6qHHlcSPd9Y3aKak7IwSoQ48sMaexsPda2-pRIKfM-w1lyZZJ7x7s1ubD6GZGwt3WfL7DX3vcq-ecOUXE93_dHXMbiVnfQRv1P5rFYBq4Mm9esVAchRDtvQZ3K4qiWh_kIY9_8xVwmo36-MBIdokx8NorKx3fRXevXdHHnJ7vgzqSRz77Gtag6ESmRlQe370t6VDarkFb49RRpb1kAz_TSpkkMoGKQeh7WmWZA8CoeF932cNWs8wWB8JF7b5BmPitOaQuRBeQPfQU-nNEtTNzmasWGfY5es3whU9K1bWWmnvrkNuC9XKzMWQ&outeruid=123456789abcdefg&scene=0&log_id=160276647587586b84f0d148ceae7646&exp_infos=20114_20402_20516_20535_20541_20553_20574_20589_20602_20621_20632_20651_20664_20683_20904_20987_21500_21501_21901_21953_21961_22116_22641_23163_23453_23456_23622_23631_23743_23921_25313_25412_26452_26906_29273_29578_29722_29729_20010_8190802_2300000_8200163_8200173_8200147_8002401_4000020_8200151_7000072_23100002_2000001_2100000_2000200_2200000_2310002_2000101_2001003_4000102_4000110_7000072_2000001_2000200_2000101_2001003_8200147_4000102_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000_8200191_7000072_8190302_8103900_8180000_8180110_8180701_8180715_8105003_7000072_2000001_2000200_2000101_2001003_8200147_4000102_145148_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000&no_list=1&forward=api&api_version=2&cds_session_id=7d8235c0564a4b8a8bfcc0169d2861e6&sdk_version=android_8.8199&sdk_ostype=1&dvlst=[19140371430768649,4097]&last_pv_id=API160276647587586b84f0d148ceae7646&cpu_union_id=OUID_9408f8da307c543595e92ded30cf4193&uls=&rt=113&rts=4194304\",\n"
            + "    \"author\":\"科技乐门\",\n"
            + "    \"title\":\"18岁大学生发明椭圆自行车，时速可达50千米，1299美元造一辆\",\n"
            + "    \"bottom_desc\":\"89170\"\n"
            + "}";

    /**
     * The key set and order are the same as in the other two video samples: type, left_image,
     * detailUrl, author, title, bottom_desc. The values of the rt and rts query parameters in this
     * detailUrl differ from those in the first two video samples. Code that compares detailUrl
     * values between video samples should not expect their query strings to match.
     */
    public static final String videoNewsSample3 = "{\n"
            + "    \"type\":\"video\",\n"
            + "    \"left_image\":\"https://publish-pic-cpu.baidu.com/024970cf-9080-4792-aa25-9a4351e2d140.jpeg@w_1280,h_718\",\n"
            + "    \"detailUrl\":\"https://cpu.baidu.com/api/1022/YOUR_APP_ID/detail/74694725497/video?cuid=F7qXAXFyF5ki5wvfFRUPNTmIKw0De44CYXwEYn9nn2ae5OKcA9jNVNz8se_igOtD8ASUF9WLZfMDZqNik_kqbY0rtHOgAGCxBRhcyQMwu2iscVK-i5P-g4CsL9D_YNBAxpqfk0yOZyxdLau76rs_NhlIX3aML0RcglRqc2wiV2xxF8L5Y2cVQuVTQPqVJvUHfeuUqxA2Tkxd9H1hKoFgwEJlFW4Z05yW-wQbSNTaRBABhndrggBMYJV9EJPBJhGBTL_Svv_L0RVZF--lEUOskZcZZY79TLnMhcneRgHWjUJ1InRr4kJ_SMoV_2te5nDK22O5qGcd_HbSKTIwmBBMMQ&aid=oRhHuQvo2RPRYAMpJLwUnDazd1IMqp6Slnl0XLvAqTC8Mi9haOZuJrdIC0lsIA5M2uPf6wBDkLpvBDqnlMxDIMa9rNHIhEKYBczpXD2WZ0BxOBqfoZ-MfBKnALN0q1XiUoCE1XhuxLdIIPGz6Oo08ag1XndpyQyESfAJlEX-nt5bFWjk9oY2TQ7ShqLawAeoUzNRHtHDBhJ7KMw-UaBiuhlQ2dKXBi7A7afCREdjHTqcf5q1yTlQrwIaMSG6a_0enHtKI6Wc2YT0dTSW4fPw28E0clet-uTXthb2C3KxgjKQ4uFQutc8K0MNcxc5qzSnieSQUm77SoKy4foJw5YOPA&oaid=ZR2-9Mhfs0TiKomvDSBAZw4xAWfIb_nD9AdqFXOyPKL4Jgctgfn5sjQpb6eU8kVGxWMmOFZnL-SzwcdbrwGQZH2_VsboHmkWanwSVi_j447rdU1XI84IQviviNh0qoWWloeNXBJLfAKr9JXBZNk5MQqLLkiVhSBWO2lJ4QhMvAoK9eK86EOUGdtGKsodNrEBWpPRvISYSWayZAmI4oFuU2mdBg7R-7m8wferkvkT1I1GqK0DXCdr8SrkXEVKDSm7migEB71LYNCUsw7PaSwcfQQOwbS0yZUGW4oeKw0NaYGpjvm74fpENsB4oj34fX9CYoDtmwabPm2_W4JFXE42IA&outeruid=123456789abcdefg&scene=0&log_id=16027696596107948e71a90c03408b81&exp_infos=20114_20402_20516_20535_20541_20553_20574_20589_20602_20621_20632_20651_20664_20683_20904_20987_21500_21501_21901_21953_21961_22116_22641_23163_23453_23456_23622_23631_23743_23921_25313_25412_26452_26906_29273_29578_29722_29729_20010_8190802_2300000_8200163_8200173_8200147_8002401_4000020_8200151_7000072_23100002_2000001_2100000_2000200_2200000_2310002_2000101_2001003_4000102_4000110_7000072_2000001_2000200_2000101_2001003_8200147_4000102_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000_8200191_7000072_8190302_8103900_8180000_8180110_8180701_8180715_8105003_7000072_2000001_2000200_2000101_2001003_8200147_4000102_145148_23100002_4000110_2200000_4000020_2310002_2300000_8200173_8200151_8002401_8190802_8200163_2100000&no_list=1&forward=api&api_version=2&cds_session_id=7d8235c0564a4b8a8bfcc0169d2861e6&sdk_version=android_8.8199&sdk_ostype=1&dvlst=[19140371430768649,4097]&last_pv_id=API16027696596107948e71a90c03408b81&cpu_union_id=OUID_9408f8da307c543595e92ded30cf4193&uls=&rt=130&rts=549755813888\",\n"
            + "    \"author\":\"农人爱笑哥\",\n"
            + "    \"title\":\"趣味脑洞实验：牛人驾驶小汽车碾压彩色果冻西瓜\",\n"
            + "    \"bottom_desc\":\"45223\"\n"
            + "}";
}
