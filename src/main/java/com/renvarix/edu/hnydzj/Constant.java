/*
 * Shared constants for the app's network layer and a few fixed values. They cover server hosts,
 * endpoint paths, integer request codes, string status and error codes, and ids. Endpoints appear
 * as relative paths, some with a leading slash and some without, or as full URLs on the production
 * gateway host. BuildConfig.ONLINE picks BASE_URL: when true it is the production host plus
 * "/edu-gateway", otherwise the test video host.
 */
package com.renvarix.edu.hnydzj;

import android.os.Environment;

public interface Constant {
    String APP_ID = "";
    //生产环境
    String HOST_RELEASE = "https://api.learning-portal.example";
    String SITEID = "2735c65f1f954e178482323726a2fe14";
    //正式
    String BASE_URL = BuildConfig.ONLINE
            ? Constant.HOST_RELEASE + "/edu-gateway"
            : "https://testvideo.learning-portal.example";
    //测试
    String BASE_URL_TEST  = "http://192.168.2.241:15080";
    int courseSize = 0;
    /**
     * SUCCESS is the three-character string "000", so a numeric 0 or the string "0" does not equal
     * it.
     */
    String SUCCESS = "000";
    String WXAPP_ID ="YOUR_WX_APP_ID";
    String MCH_ID = "YOUR_MCH_ID";
    String IMG_HOST = "http://www.learning-portal.example/upload/img/";
    /**
     * Both branches append an empty string, so IMG_URL always equals BASE_URL whichever way ONLINE
     * is set; IMG_HOST is a separate, fixed image host.
     */
    String IMG_URL= BuildConfig.ONLINE
            ?BASE_URL+""
            :BASE_URL+"";
    String PLAYURL = "https://newmedia.learning-portal.example/key_";


    /**
     * Fields declared in a nested class of an interface are not implicitly static or final.
     * FILTER_CODE and EXTRA_CODE are therefore instance fields, and reading them needs a
     * BROADCAST_FILTER object.
     */
    class BROADCAST_FILTER {
        String FILTER_CODE = "broadcast_filter";
        String EXTRA_CODE = "broadcast_intent";
    }

    //    用户中心======================================================

    //更换绑定邮箱验证码
    String GET_EMAIL_CAPCHA = "user/security/bindEmail";

    //更换绑定手机验证码
    String GET_SMS_CAPCHA = "user/security/bindMobile";


    //修改密码
    String RESETPASSWORDS = "/user/resetPwd";
    /**
     * RESETPASSWORDS begins with a slash and MODIFY_LOGIN_PWD does not. Each path is kept in its
     * own form here, and whatever joins it to a host sees it exactly as written.
     */
    String MODIFY_LOGIN_PWD = "user/changePwd";


    // 通过邮箱找回
    String EMAILBACKPASSWORD = "/user/forgetpwd/email";

    //通过手机找回
    String PHONEBACKPASSWORD = "/user/forgetpwd/sms";
    /**
     * GET_SMS is the same path as PHONEBACKPASSWORD without the leading slash.
     */
    String GET_SMS = "user/forgetpwd/sms";

    //验证邮箱
    String SUBMINTVERIFICATION = "/user/findpwd/validateCode/email";
    //验证手机号
    String PHONESUBMINTVERIFICATION = "/user/findpwd/validateCode/mobile";

    //手机修改绑定提交时验证旧手机验证码
    String VALIDATE_PHONE_SECUTIRY_CAPCHA = "user/security/validateMobileCode";
    //邮箱修改绑定提交时验证旧邮箱验证码
    String VALIDATE_EMAIL_SECUTIRY_CAPCHA = "user/security/validateEmailCode";

    //退出登录
    String OUTURL = "https://api.learning-portal.example/edu-gateway/user/logout";

    //验证码
    String CAPTCHAURL = "https://api.learning-portal.example/edu-gateway/user/captcha";

    /**
     * The int request codes in this interface are all distinct and together cover every value from
     * 1 to 31 exactly once. A new code should take an unused value such as 32, so two requests can
     * still be told apart by code.
     */
    int KEEP_CONNECTION_WITH_SERVER_CODE = 9;
    //版本信息
    String VERSION_INFO = "rest/clientinfo";

    //播放地址固定
    String VIDEOLOCATION = "rest/video/location";

    //    首页======================================================
    //创建订单
    String CREATE_OREDER = "trade/saveOrder";
    int CREATE_OREDER_CODE = 14;
    //选课
    String CREATE_PACKAGE_OREDER = "trade/savePackageOrder";

    int GET_VERIFICATION_CODE_CODE = 15;


    //检查验证码
    String CHECK_VERIFICATION_CODE = "regist/mobile/checkCaptacha";
    int CHECK_VERIFICATION_CODE_CODE = 17;

    //------------------修改密码  找回密码------------------------

    //发送短信验证码
    String PWD_RESET_PHONE_GET_VERIFICATION = "findPwd/mobile/sendSmsCaptacha";
    int PWD_RESET_PHONE_GET_VERIFICATION_CODE = 18;
    //发送邮箱验证码
    String PWD_RESET_EMAIL_GET_VERIFICATION = "findPwd/email/sendEmailCaptacha";
    int PWD_RESET_EMAIL_GET_VERIFICATION_CODE = 19;
    //校验邮箱验证码
    String PWD_RESET_EMAIL_CHECK_VERIFICATION = "findpwd/email/validateCode";
    int PWD_RESET_EMAIL_CHECK_VERIFICATION_CODE = 20;
    //校验短信验证码
    String PWD_RESET_PHONE_CHECK_VERIFICATION = "findpwd/mobile/validateCode";
    int PWD_RESET_PHONE_CHECK_VERIFICATION_CODE = 21;
    //重置密码登录
    String PWD_RESET_LOGIN = "findpwd/resetPwd";
    int PWD_RESET_LOGIN_CODE = 22;

    //订单详情
    String ORDERSDETAILS = "https://api.learning-portal.example/edu-gateway/trade/getOrder";
    //订单列表
    String GETORDERS = "trade/getOrderList";
    //申请成绩单
    String SAVECOURSECREDIT = "https://api.learning-portal.example/edu-gateway/course/applyCredit";
    //申请单详情
    String COURSECREDIT = "course/courseCredit";
    //档案管理列表
    String ARCHIVES = "https://api.learning-portal.example/edu-gateway/user/studyArchives";
    //选课列表
    String COURSEPACKAGELISTS = "course/packageList";
    //视频首页
    String COURSELISTS = "course/courseLists";

    //获取订单详情
    String ORDER_DETAIL = "trade/getOrder";
    int ORDER_DETAIL_CODE = 23;
    //去支付
    String TO_PAY = "trade/toPay";
    int TO_PAY_CODE = 24;

    /**
     * These login-related error codes are compared as strings, and each shares the "UL1E" prefix;
     * the comments name the account state each one stands for.
     */
    String ERROR_COUNT_MORE = "UL1E07";
    //账号停用
    String ACCOUNT_STOP_USE = "UL1E06";
    //密码输入错误
    String ACCOUNT_PASSWORD_ERROR = "UL1E03";
    //账号不存在
    String ACCOUNT_NOT_EXIST = "UL1E01";

    /**
     * MULTISELECT, JUDGMENTQUESTIONS and RADIO are opaque 32-character ids rather than paths,
     * while SINGLE, despite the related name, is a path.
     */
    String MULTISELECT = "4af04def240565d1012405e560a40007";
    String SINGLE = "rest/single";
    String JUDGMENTQUESTIONS = "4af04def240565d1012405e597830008";
    String FILENUMBER = "filenumber";
    String COMMENT = "course/comment";
    /**
     * WOMAM and MAM are two-digit codes kept as strings, so the leading zero is part of each
     * value.
     */
    String WOMAM = "01";
    String MAM = "02";
    String EXTRUSION = "100";
    String RADIO = "4af04def240565d1012405e4ff4a0006";
    String SIZE = "size";

    String CHARACTERS = "https://api.learning-portal.example/edu-gateway/channel/getIndexBanner";
    String INFORMATION_DETAILS = "https://api.learning-portal.example/edu-gateway/channel/newsinfo";
    String NEWS_CLASSIFY = "channel/getIndexNews";
    String NEWS_ITEMS = "channel/getNewsList";
    /**
     * UPDATEBALANCE, ADDSHOPPING and UPDATESHOPPING are bare words without a slash, unlike the
     * endpoint paths around them.
     */
    String UPDATEBALANCE = "updatebalance";
    String ADDSHOPPING = "addshopping";
    String UPDATESHOPPING = "updateshopping";
    String MYCOURSE = "course/getUserCourse";
    String MYEXAMINATION = "course/usercourse";
    String MYPROVE = "studyArchive/courseList";
    //取消订单
    String CANCELOREDES = "https://api.learning-portal.example/edu-gateway/trade/cancelOrder";
    //删除订单
    String DELORDER = "https://api.learning-portal.example/edu-gateway/trade/delOrder";
    String ARCHIVERSNUM = "user/index";
    String RECHARGE = "user/doRecharge";

    /**
     * These three exam paths pair with TEST_TOPICS_CODE 26, GET_TEST_RECORDS_CODE 25 and
     * SUBMIT_EXAM_RECORDS_CODE 27, declared further down.
     */
    String TEST_TOPICS = "exam/doexam";//考试题目
    String GET_TEST_RECORDS = "exam/showanswer";//考试结果
    String SUBMIT_EXAM_RECORDS = "exam/applyexam";//考试记录提交
    String getEmergencyNotice = "https://api.learning-portal.example/edu-gateway/cms/getEmergencyNotice";

    int GET_COURSE_DETAILS_CODE = 1;

    int GET_FACE_TO_FACE_COURSE_DETAILS_CODE = 2;
    int COURSE_SIGN_BACK_CODE = 3;
    int ADD_SHOPPING_CART_CODE = 4;
    int FACE_TO_FACE_COURSE_PLAY_BACK_CODE = 5;
    int COURSE_COMMENT_CODE = 6;
    int GET_COURSE_COMMENTS_CODE = 7;
    //发送课程评论
    int SEND_COURSE_COMMENT_CODE = 8;
    int START_PLAY_COURSE_CODE = 11;
    /**
     * SUBMIT_VIDEO_PLAY_PROGRESS_CODE is 10 and START_PLAY_COURSE_CODE is 11, so the values do not
     * follow declaration order; look codes up by name.
     */
    int SUBMIT_VIDEO_PLAY_PROGRESS_CODE = 10;

    //删除购物车
    int DELETE_GOODS_INSHOPPING_CAR_CODE = 13;
    //获取购物车列表
    int GOODS_IN_SHOPPING_CAR_CODE = 12;
    int COURSES_FILTER_CODE = 30;
    int COURSES_PACKAGE_CODE = 31;

    int COURSE_PROPERTY_CODE = 28;
    int COURSE_SUB_PROPERTY_CODE = 29;

    int SUBMIT_EXAM_RECORDS_CODE = 27;

    int GET_TEST_RECORDS_CODE = 25;
    int TEST_TOPICS_CODE  = 26;
    //------------------------------正式服接口定义-----------------------------
    //发送短信验证码
    String GET_VERIFICATION_CODE = "regist/mobile/sendSms";

    //注册完成
    String REGIST = "regist/mobile/finish";
    int REGIST_CODE = 16;

    //界面信息======================================================
    String HOMECONFIG = "sys/config";
    boolean ONEINSTALL = true;

    //面授课程回放
    String FACE_TO_FACE_COURSE_PLAY_BACK = "courseware/signByPlay";
    //提交留言
    String SUBMIT_MSG = "course/trainingEnroll";
    //课程评论
    String COURSE_COMMENT = "course/addComment";
    //课程签到
    String COURSE_SIGN = "course/sign";
    //补签
    String COURSE_SIGN_BACK = "course/sign/supplement";
    //商品列表
    String GOODS_IN_SHOPPING_CAR = "trade/cartList";
    //购物车删除
    String DELETE_GOODS_INSHOPPING_CAR = "trade/deleteCartCourse";

    //获取课程 （搜索中的）
    String GET_COURSES = "search/courseList";
    //添加购物车
    String ADD_SHOPPING_CART = "trade/addCourses";
    //开始播放 （面授课程
    String START_PLAY_COURSE = "course/startPlayCourse";
    //用户课程详情
    String GET_COURSE_DETAILS = "course/coursedetail";
    //获取面授课详情
    String GET_FACE_TO_FACE_COURSE_DETAILS = "gdxxw/course/detail";

    //------------------------------正式服接口定义-----------------------------

    //证书管理 类型
    String CERTIFICATE_TYPE = "studyArchive/list";
    //首页课程分类
    String COURSE_BASETYPESTATIC = "course/basetypestatic";
    //课程分类筛选
    String COURSES_FILTER = "gdxxw/course/list";
    String COURSE_PROPERTY = "course/coursetype";

    /**
     * SDCARD is computed once, when the interface is initialized, from the external storage
     * directory at that moment with "/Edu" appended; a later change of that directory is not
     * reflected.
     */
    String SDCARD = Environment.getExternalStorageDirectory() + "/Edu";
    /**
     * ONEHUNDREDANDONE through ONEHUNDREDANDTHREE hold the digits their names spell, as strings:
     * "101", "102" and "103".
     */
    String ONEHUNDREDANDONE = "101";
    String ONEHUNDREDANDTWO = "102";
    String ONEHUNDREDANDTHREE = "103";
}
