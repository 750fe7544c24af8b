/*
 * Holds the launcher image's resource ID as a compile-time constant.
 */
package cm.logic;

/**
 * 图片资源R类
 */
public final class R$mipmap {

    public static final int ic_launcher = 0x7f0e0000;

}
