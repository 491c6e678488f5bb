package com.meldelia.zhaoqin;

public final class R {
    public static final class drawable {
        public static final int icon=0x7f0201bf;
    }
    public static final class id {
        public static final int imageView=0x7f0c02d8;
        public static final int progress_horizontal=0x7f0c02da;
        public static final int text=0x7f0c02d9;
    }
    public static final class layout {
        public static final int notification=0x7f0300c0;
    }
    public static final class string {
        public static final int Cancle=0x7f07000d;
        public static final int DigCornerSucc=0x7f070025;
        public static final int DownLoadError=0x7f070010;
        public static final int EscortArrival=0x7f07002f;
        public static final int FoodAfternoon=0x7f070026;
        public static final int FoodAndEscort=0x7f070027;
        public static final int GOTOSDKExitMsg=0x7f07000b;
        public static final int GardenHarvest=0x7f07002e;
        public static final int GoToSDKExitTitle=0x7f07000a;
        public static final int NO=0x7f07000f;
        public static final int NoSdCard=0x7f070006;
        public static final int NotEnoughSpace1=0x7f070007;
        public static final int NotEnoughSpace2=0x7f070008;
        public static final int PleaseCheckNet=0x7f070011;
        public static final int PleaseWait=0x7f070001;
        public static final int RapineRecive=0x7f07002a;
        public static final int SociatyBattleApply=0x7f070028;
        public static final int SociatyBattleOpen=0x7f070029;
        public static final int SociatyBossOpen=0x7f07002c;
        public static final int Sure=0x7f07000c;
        public static final int SureToExitMsg=0x7f070009;
        public static final int SureToExitTitle=0x7f070005;
        public static final int TowerOpen=0x7f07002b;
        public static final int UpdateText=0x7f070003;
        public static final int UpdateTextEnd=0x7f070004;
        public static final int UpdateTitle=0x7f070002;
        public static final int WorldBossOpen=0x7f07002d;
        public static final int YES=0x7f07000e;
        public static final int app_name=0x7f070000;
        public static final int cangetfreecard=0x7f070023;
        public static final int cangetmiji=0x7f070024;
        public static final int goodmorning=0x7f070031;
        public static final int goodmorningtips=0x7f070032;
        public static final int imageisnotrightformedtips=0x7f070033;
        public static final int rectoolong=0x7f070034;
        public static final int tilineilifull=0x7f070022;
        public static final int twodaynologin=0x7f070030;
        public static final int alypay_result_9000 = 0x7f070014;
        public static final int alypay_result_4000 = 0x7f070015;
        public static final int alypay_result_4001 = 0x7f070016;
        public static final int alypay_result_4003 = 0x7f070017;
        public static final int alypay_result_4004 = 0x7f070018;
        public static final int alypay_result_4005 = 0x7f070019;
        public static final int alypay_result_4006 = 0x7f07001a;
        public static final int alypay_result_4010 = 0x7f07001b;
        public static final int alypay_result_6000 = 0x7f07001c;
        public static final int alypay_result_6001 = 0x7f07001d;
        public static final int alypay_result_6002 = 0x7f07001e;
        public static final int installAli = 0x7f07001f;
        public static final int confirm_install = 0x7f070013;
        public static final int confirm_install_hint = 0x7f070012;
        public static final int Tishi = 0x7f070020;
        public static final int paying = 0x7f070021;
    }
}
