/*
 * Integer codes shared by commands and results. CMD_UNKNOWN marks JSON that yielded no command,
 * the two code values give a result's status, and the values 1 to 38 identify each command or
 * event in the cmd field. Command codes must stay unique, because getCmd's number alone selects
 * the command. CMD_CODE_ERROR and CMD_EXIT_APP are both 1 but live in different fields, so they
 * never collide.
 */
package com.fennovik.ocr.commands.base;

public class Constants {
    /**
     * BaseCmd.getCmd returns this when Gson produces null, for example for empty input.
     */
    public static final int CMD_UNKNOWN = -1; // 未知指令

    /**
     * The BaseResult constructor writes this into every result's code field unless a helper such
     * as Error replaces it.
     */
    public static final int CMD_CODE_SUCCESS = 0; // 成功
    public static final int CMD_CODE_ERROR = 1; // 失败

    public static final int CMD_EXIT_APP = 1;
    public static final int CMD_GOTOMARKET = 2;
    public static final int CMD_HAS_CAMERA_PERM = 3;
    public static final int CMD_REQUEST_CAMERA_PERM = 4;
    public static final int CMD_HAS_STORAGE_PERM = 5;
    public static final int CMD_REQUEST_STORAGE_PERM = 6;
    public static final int CMD_HAS_CAMERA_STORAGE_PERM = 7;
    public static final int CMD_REQUEST_CAMERA_STORAGE_PERM = 8;
    public static final int CMD_HAS_LOCATION_PERM = 9;
    public static final int CMD_REQUEST_LOCATION_PERM = 10;
    public static final int CMD_HAS_BACKGROUND_LOCATION_PERM = 11;
    public static final int CMD_REQUEST_BACKGROUND_LOCATION_PERM = 12;
    public static final int CMD_HIDE_ACTIONBAR = 13;
    public static final int CMD_SHOW_ACTIONBAR = 14;
    public static final int CMD_KEEP_SCREEN_ON = 15;
    public static final int CMD_CANCEL_SCREEN_ON = 16;
    public static final int CMD_VIBRATE_SHOOT = 17;
    public static final int CMD_VIBRATE_SHOOT2 = 18;
    public static final int CMD_GET_FS_ROOT = 19;
    public static final int CMD_GET_APP_ROOT = 20;
    public static final int CMD_GET_APP_VERSION_CODE = 21;
    public static final int CMD_GET_APP_VERSION_NAME = 22;
    public static final int CMD_GET_DEVICE_MANUFACTURER = 23;
    /**
     * CMD_ALBUM, CMD_CAMERA and CMD_SHARE_FILE are written into cmd by AlbumResult, CameraResult
     * and ShareFileResult, so the receiver matches each reply to its command by these numbers.
     */
    public static final int CMD_ALBUM = 24;
    public static final int CMD_CAMERA = 25;
    public static final int CMD_SHARE_FILE = 26;
    public static final int CMD_ANDROID_INIT_SHARE = 27; // android分享初始化
    public static final int CMD_ANDROID_SHARE = 28; // android app分享
    public static final int CMD_ANDROID_STATUSBAR = 29; // Android状态栏隐藏显示
    public static final int CMD_ANDROID_WECHAT_SENDAUTHREQ = 30;
    public static final int CMD_ANDROID_WECHAT_PAYSENDREQ = 31;
    public static final int CMD_ANDROID_REQUEST_LOCATION_UPDATES = 32;
    public static final int CMD_ANDROID_REMOVE_LOCATION_UPDATES = 33;
    public static final int CMD_ANDROID_LOCATION_CALLBACK = 34;

    public static final int CMD_MEDIA_SCANNER_SCAN_FILE = 35; // 更新SDCARD媒体库

    /**
     * Uses the same numbering as the commands, so an event message is told apart from command
     * replies by this cmd value.
     */
    public static final int OS_ASYNC_EVENT = 36; // os异步事件

    public static final int CMD_INSTALL_APP_FILE = 37; // 安装app文件

    public static final int CMD_SCAN_QRCODE = 38; // 扫描二维码
}
