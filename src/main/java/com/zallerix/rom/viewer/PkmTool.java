/*
 * Keeps static label tables and table offsets, and converts between bytes in RV.data and numbers,
 * bit flags and labels. The four-byte get reads three little-endian bytes plus a marker byte, and
 * toZz encodes the reverse. init overwrites the offset fields with values decoded this way, and
 * changeSkill follows two such pointers to write one two-byte entry in place. Each label array is
 * paired with the methods that map its codes or indices to and from its entries.
 */
package com.zallerix.rom.viewer;

import android.graphics.Bitmap;

/**
 * 精灵属性，各种位置
 */
public class PkmTool {

    public static String[] texing, jineng, shuxing, daoju;
    public static String[] mizi;
    public static String[] gongjiduixiang;
    public static String[] danzu;
    public static String[] jingyanzhileixing;
    public static String[] jinhuatiaojian;

    /**
     * Starting values only: init replaces zhongzuzhi, jinengbiao, jinhuabiao, icon and daojubiao
     * with values decoded from RV.data.
     */
    public static int zhongzuzhi = 3277772;
    public static int _zhongzuzhi = 28;
    public static int jinengbiao = 3262616;
    public static int _jinengbiao = 12;
    public static int jinhuabiao = 3298076;
    public static int _jinhuabiao = 40;
    public static int daojubiao = 5781920;
    public static int _daojubiao = 44;
    public static int icon = 312;
    public static int tujianbiaohao = 16057198;

    public static int[][] iconcolor;

    static {
        iconcolor = new int[][] {};
        jingyanzhileixing = new String[] { "0:1000000", "1:600000", "2:1640000", "3:1059860",
                "4:800000", "5:1250000", "6:1000000", "7:1000000" };
        danzu = new String[] { "???", "怪兽", "水中1", "虫", "飞行", "陆上", "妖精", "植物", "人形", "水中3", "矿物", "不定形", "水中2", "百变怪",
                "龙", "未发现", };
        // The order of this array is tied to the codes 0, 1, 4, 8, 16, 32 and 64 in
        // gongjiduixiang(int) and duixiang, so reordering it changes both mappings.
        gongjiduixiang = new String[] { "敌单体", "不定", "敌或自身", "敌全体", "自身", "自身以外", "全体", };
        // The array index is the stored code, used by getShuXing and shuxing(String).
        shuxing = new String[] { "普通", "格斗", "飞行", "毒", "地面", "岩石", "虫", "鬼", "钢", "???",
                "炎", "水", "草", "电", "超能", "冰", "龙", "恶", "【帅气】", "【美丽】", "【可爱】", "【聪明】",
                "【强壮】", "妖精" };
        // Each entry must begin with a hex code and ":", because getJhtj parses that prefix on
        // every lookup. A non-hex prefix throws NumberFormatException for any lookup that reaches
        // it before a match.
        jinhuatiaojian = new String[] { "00:不能进化", "01:亲密度达到220", "02:亲密度达到220，晚",
                "03:亲密度达到220，早", "04:升级", "05:通信交换", "06:通信交换，持有特定道具", "07:使用特定道具",
                "08:升级，攻击大于防御", "09:升级，攻击等于防御", "0A:升级，攻击小于防御", "0B:升级，性格值%10<5",
                "0C:升级，性格值%10>5", "0D:升级，不持有道具", "0E:升级，持有道具", "0F:美丽值", "10:学会某技能进化",
                "11:在某地点升级进化", "12:白天升级进化", "13:晚上升级进化", "14:白天携带道具进化", "15:晚上携带道具进化",
                "18:雨天升级进化", "19:队伍携带某pm进化", "1A:队伍携带某属性pm进化（不支持修改）", "1E:黄昏升级进化",
                "1D:学会某属性技能进化", "FA:战斗中使用Z技能究极爆发", "FB:mega进化", "FC:战斗中使用技能mega进化",
                "FD:携带某宝珠战斗中原始回归" };
    }

    public static void loadData() {

    }

    public static void init() {
        // Each pointer is decoded from four consecutive bytes with the marker-byte format of
        // get(byte, byte, byte, byte).
        zhongzuzhi = PkmTool.get(RV.data[PkmData.PKM_DATA_LIST],
                RV.data[PkmData.PKM_DATA_LIST + 1],
                RV.data[PkmData.PKM_DATA_LIST + 2],
                RV.data[PkmData.PKM_DATA_LIST + 3]);

        jinengbiao = PkmTool.get(RV.data[460],
                RV.data[461],
                RV.data[462],
                RV.data[463]);

        jinhuabiao = PkmTool.get(RV.data[PkmData.PKM_JINHUA],
                RV.data[PkmData.PKM_JINHUA + 1],
                RV.data[PkmData.PKM_JINHUA + 2],
                RV.data[PkmData.PKM_JINHUA + 3]);

        icon = PkmTool.get(RV.data[312],
                RV.data[313], RV.data[314],
                RV.data[315]);

        daojubiao = PkmTool.get(RV.data[881808], RV.data[881809],
                RV.data[881810], RV.data[881811]);
    }

    public static String getShuXing(int off) {
        // Out-of-range codes are shown as hex rather than throwing; for example -1 gives "unknown
        // 0xffffffff".
        if (off < shuxing.length && off >= 0) {
            return PkmTool.shuxing[off];
        } else {
            return "unknown 0x" + Integer.toHexString(off);
        }
    }

    /**
     * A code shows the list entry whose hex before ":" is that code, as the pickers write it.
     * Codes the list lacks show as hex.
     */
    public static String getJhtj(int off) {
        // Matches by the parsed code, not by position, so 0x1E finds "1E:..." even though it is
        // listed before "1D:...". Codes with no entry, such as 0x16, fall through to hex.
        for (String tj : jinhuatiaojian) if (Integer.parseInt(tj.split(":")[0], 16) == off) return tj;
        return "unknown 0x" + Integer.toHexString(off);
    }

    public static boolean[] getData(int b) {
        // Bit k of b sets b2[k] for k from 0 to 5, and higher bits are ignored. For example, 37
        // clears bit 0 (37 to 36), then bit 2 (36 to 32), then sets bit 5, giving flags 0, 2 and
        // 5. A negative b sets no flag at bit 0, since b % 2 is -1.
        boolean[] b2 = new boolean[] { false, false, false, false, false, false };
        if (b % 2 == 1) {
            b2[0] = true;
            b--;
        }
        if (b / 2 % 2 == 1) {
            b2[1] = true;
            b -= 2;
        }
        if (b / 4 % 2 == 1) {
            b2[2] = true;
            b -= 4;
        }
        if (b / 8 % 2 == 1) {
            b2[3] = true;
            b -= 8;
        }
        if (b / 16 % 2 == 1) {
            b2[4] = true;
            b -= 16;
        }
        if (b / 32 % 2 == 1) {
            b2[5] = true;
        }
        return b2;
    }

    public static String boolean2string(boolean b) {
        if (b) return "1";
        else return "0";
    }

    public static boolean string2boolean(String b) {
        // Any other text gives false, and a null argument throws at equals.
        if (b.equals("1") || b.equals("true") || b.equals("TRUE")) return true;
        else return false;
    }

    public static int shuxing(String s) {
        for (int i = 0; i < shuxing.length; i++) {
            if (s.equals(shuxing[i])) return i;
        }
        // An unknown label returns 0, the same as the first entry.
        return 0;
    }

    public static String gongjiduixiang(int off) {
        switch (off) {
            case 0:
                return gongjiduixiang[0];
            case 1:
                return gongjiduixiang[1];
            case 4:
                return gongjiduixiang[2];
            case 8:
                return gongjiduixiang[3];
            case 16:
                return gongjiduixiang[4];
            case 32:
                return gongjiduixiang[5];
            default:
                // Any code other than those listed, including 2 or 64, maps to the last entry, so
                // duixiang turns it back into 0x40.
                return gongjiduixiang[6];
        }
    }

    public static int duixiang(String s) {
        if (s.equals(gongjiduixiang[0])) return 0x00;
        else if (s.equals(gongjiduixiang[1])) return 0x01;
        else if (s.equals(gongjiduixiang[2])) return 0x04;
        else if (s.equals(gongjiduixiang[3])) return 0x08;
        else if (s.equals(gongjiduixiang[4])) return 0x10;
        else if (s.equals(gongjiduixiang[5])) return 0x20;
        else if (s.equals(gongjiduixiang[6])) return 0x40;
        // An unknown label returns 0, the same code as the first entry.
        return 0;
    }

    public static Bitmap getIcon(byte[] b, int index) {
        // Reads 1024 bytes from the start of b, so b shorter than that throws. The outer loop is x
        // and the inner loop is y, so byte i * 32 + j fills pixel (i, j) column by column. A zero
        // byte gives white and any other value gives black.
        Bitmap b2 = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        int tnum = 0;
        for (int i = 0; i < 32; i++) {
            for (int j = 0; j < 32; j++) {
                if (b[tnum] == (byte) 0x00) b2.setPixel(i, j, 0xffffffff);
                else b2.setPixel(i, j, 0xff000000);
                tnum++;
            }
        }
        return b2;
    }

    /**
     * 获取int
     */
    public static int get(byte b2, byte b1) {

        // The first argument is the low byte; for example, values 0x34 and 0x12 give 0x1234.
        return HexTool.byte2int(b1) * 256 + HexTool.byte2int(b2);
    }

    public static int getDz(int off1, int off2, int off3, int off4) {
        // Reads the bytes at four arbitrary offsets and decodes them exactly like get(int, int,
        // int, int).
        return PkmTool.get(RV.data[off1], RV.data[off2],
                RV.data[off3], RV.data[off4]);
    }

    /**
     * 获取int
     */
    public static int get(byte b4, byte b3, byte b2, byte b1) {
        int i1 = HexTool.byte2int(b1);
        int i2 = HexTool.byte2int(b2);
        int i3 = HexTool.byte2int(b3);
        int i4 = HexTool.byte2int(b4);

        // Little-endian over the first three arguments; if byte2int yields 16, 32 and 48, zhong is
        // 0x302010 = 3153936.
        int zhong = i4 + i3 * 256 + i2 * 256 * 256;
        // A marker of 8 returns zhong unchanged. Any other marker adds 16777216, so 9 turns
        // 3153936 into 19931152.
        if (i1 == 8) return zhong;
        else return zhong + 16777216;
    }

    public static int get(int off1, int off2, int off3, int off4) {

        return PkmTool.get(RV.data[off1], RV.data[off2],
                RV.data[off3], RV.data[off4]);
    }

    public static byte[] toZz(int num) {
        byte zhong = 0x08;
        // Reverses get: values from 16777216 upward get marker 9 and are reduced first, so
        // 19931152 encodes to 0x10, 0x20, 0x30, 0x09.
        if (num >= 16777216) {
            zhong = 0x09;
            num -= 16777216;
        }
        byte xyz = HexTool.inttobyte(num % 256);
        int xy = num - num % 256;
        byte xz = HexTool.inttobyte(xy % (256 * 256) / 256);
        int xx = xy - xy % (256 * 256);
        byte x = HexTool.inttobyte(xx / (256 * 256));
        return new byte[] { xyz, xz, x, zhong, };
    }

    /**
     * 获取int（普通方法）
     */
    public static int getNormal(int off) {

        // Plain little-endian read of four bytes with no marker handling, unlike get.
        return HexTool.byte2int(RV.data[off + 0])
                + 256 * HexTool.byte2int(RV.data[off + 1]) + 256
                * 256 * HexTool.byte2int(RV.data[off + 2]) + 256 * 256
                * 256 * HexTool.byte2int(RV.data[off + 3]);
    }

    /**
     * Follows the table pointer, then the entry pointer at species * 4, then writes two bytes at
     * row * 2 in that entry.
     */
    public static void changeSkill(int species, int row, int level, int skill) {

        // The first pointer, decoded in the marker format, is the table base, and each species
        // owns a four-byte pointer slot in it.
        int im = PkmTool.get(RV.data[PkmData.PKM_SKILL_LEARN + 0],
                RV.data[PkmData.PKM_SKILL_LEARN + 1],
                RV.data[PkmData.PKM_SKILL_LEARN + 2],
                RV.data[PkmData.PKM_SKILL_LEARN + 3])
                + species * 4;
        // The slot's pointer is decoded the same way and gives the start of that species' two-byte
        // rows.
        im = PkmTool.get(RV.data[im + 0], RV.data[im + 1],
                RV.data[im + 2], RV.data[im + 3]);
        level = level * 2;
        // The second byte holds level * 2, and its low bit carries a skill above 255. Example:
        // skill 300 writes 44 and level * 2 + 1.
        if (skill > 255) {
            skill = skill - 256;
            level++;
        }
        im = im + row * 2;
        // The casts keep only the low 8 bits of each value.
        RV.data[im + 0] = (byte) skill;
        RV.data[im + 1] = (byte) level;
    }

}
