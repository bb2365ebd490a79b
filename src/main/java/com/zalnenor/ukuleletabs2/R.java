package com.zalnenor.ukuleletabs2;

public final class R {
  private R() {}

  public static final class anim {
    public static final int enter_from_left = 2130771997;

    public static final int enter_from_right = 2130771998;

    public static final int exit_to_left = 2130771999;

    public static final int exit_to_right = 2130772000;

    public static final int fade = 2130772001;

    public static final int fall_down = 2130772002;

    public static final int interpolator = 2130772004;

    public static final int layout_animation = 2130772005;

    public static final int layout_animation_fade = 2130772006;

    public static final int no_animation = 2130772022;

    public static final int slide_in_up = 2130772025;

    public static final int slide_out_down = 2130772026;

    private anim() {}
  }

  public static final class array {
    public static final int chord_highlight_color_names = 2130903040;

    public static final int chord_highlight_color_values = 2130903041;

    public static final int font_assets = 2130903042;

    public static final int font_family_names = 2130903043;

    public static final int font_keys = 2130903044;

    public static final int font_names = 2130903045;

    public static final int font_size_names = 2130903046;

    public static final int font_size_values = 2130903047;

    public static final int handedness_names = 2130903048;

    public static final int handedness_values = 2130903049;

    public static final int language_codes_api = 2130903050;

    public static final int language_codes_iso = 2130903051;

    public static final int language_english_names = 2130903052;

    public static final int language_name = 2130903053;

    public static final int notifications_values = 2130903054;

    public static final int report_values = 2130903055;

    public static final int songbook_names = 2130903056;

    public static final int songbook_values = 2130903057;

    public static final int ukulele_tuning_keys = 2130903058;

    public static final int ukulele_tuning_names = 2130903059;

    private array() {}
  }

  public static final class attr {
    public static final int backgroundPicture = 2130968658;

    public static final int description = 2130969037;

    public static final int font_asset = 2130969208;

    public static final int header_icon = 2130969221;

    public static final int header_primary_text = 2130969222;

    public static final int header_secondary_text = 2130969223;

    public static final int itemImage = 2130969295;

    public static final int itemTitle = 2130969317;

    public static final int itemValue = 2130969318;

    public static final int piv_animationDuration = 2130969662;

    public static final int piv_animationType = 2130969663;

    public static final int piv_autoVisibility = 2130969664;

    public static final int piv_count = 2130969665;

    public static final int piv_dynamicCount = 2130969666;

    public static final int piv_fadeOnIdle = 2130969667;

    public static final int piv_idleDuration = 2130969668;

    public static final int piv_interactiveAnimation = 2130969669;

    public static final int piv_orientation = 2130969670;

    public static final int piv_padding = 2130969671;

    public static final int piv_radius = 2130969672;

    public static final int piv_rtl_mode = 2130969673;

    public static final int piv_scaleFactor = 2130969674;

    public static final int piv_select = 2130969675;

    public static final int piv_selectedColor = 2130969676;

    public static final int piv_strokeWidth = 2130969677;

    public static final int piv_unselectedColor = 2130969678;

    public static final int piv_viewPager = 2130969679;

    public static final int primaryText = 2130969695;

    public static final int progressColor = 2130969698;

    public static final int searchBackIcon = 2130969732;

    public static final int searchBackground = 2130969733;

    public static final int searchCloseIcon = 2130969734;

    public static final int searchSuggestionBackground = 2130969738;

    public static final int searchSuggestionIcon = 2130969739;

    public static final int searchVoiceIcon = 2130969741;

    private attr() {}
  }

  public static final class color {
    public static final int accent = 2131099673;

    public static final int alizarin_crimson = 2131099676;

    public static final int aluminum = 2131099677;

    public static final int artist_detail_bg = 2131099680;

    public static final int artist_detail_info_bg = 2131099681;

    public static final int artist_detail_tab_index_bg = 2131099682;

    public static final int artist_detail_tab_index_text = 2131099683;

    public static final int artist_detail_tabs_count = 2131099684;

    public static final int artists_bg = 2131099685;

    public static final int atlantis = 2131099686;

    public static final int avatar_background = 2131099687;

    public static final int avatar_background_gray = 2131099688;

    public static final int background_light = 2131099691;

    public static final int black = 2131099694;

    public static final int blue_green = 2131099695;

    public static final int bondi_blue = 2131099696;

    public static final int border = 2131099697;

    public static final int border_gray = 2131099698;

    public static final int bunker = 2131099709;

    public static final int buttercup = 2131099710;

    public static final int button_gray = 2131099711;

    public static final int cerulean = 2131099722;

    public static final int charcoal = 2131099723;

    public static final int comment_bg = 2131099724;

    public static final int comments_background = 2131099725;

    public static final int comments_separator = 2131099726;

    public static final int dark_jungle_green = 2131099738;

    public static final int dark_pastel_blue = 2131099739;

    public static final int dark_red = 2131099740;

    public static final int dark_turquoise = 2131099741;

    public static final int dialog_negative_button = 2131099780;

    public static final int dialog_positive_button = 2131099781;

    public static final int dialog_text = 2131099782;

    public static final int dialog_title = 2131099783;

    public static final int dirt_white = 2131099788;

    public static final int dove_gray = 2131099789;

    public static final int drawable_button_gray = 2131099790;

    public static final int drawer_border_gray = 2131099791;

    public static final int drawer_divider = 2131099792;

    public static final int drawer_header_bg = 2131099793;

    public static final int drawer_header_text_header = 2131099794;

    public static final int drawer_header_text_primary = 2131099795;

    public static final int drawer_icon = 2131099796;

    public static final int drawer_main_bg = 2131099797;

    public static final int drawer_version = 2131099798;

    public static final int entryInputHint = 2131099799;

    public static final int fine_divider = 2131099802;

    public static final int gainsboro = 2131099805;

    public static final int gallery = 2131099806;

    public static final int golden_poppy = 2131099807;

    public static final int gunmetal = 2131099808;

    public static final int header_bg = 2131099809;

    public static final int header_button = 2131099810;

    public static final int header_yellow_bg = 2131099811;

    public static final int infinite_gray = 2131099814;

    public static final int interstitial_ad_background = 2131099815;

    public static final int interstitial_ad_text = 2131099816;

    public static final int koromiko = 2131099817;

    public static final int latte_gray = 2131099818;

    public static final int light_background = 2131099819;

    public static final int light_black = 2131099820;

    public static final int light_gray = 2131099821;

    public static final int light_slate_gray = 2131099822;

    public static final int lite_gray = 2131099823;

    public static final int loose_yellow = 2131099824;

    public static final int lust = 2131099825;

    public static final int magnesium = 2131100432;

    public static final int master_gray = 2131100433;

    public static final int mine_shaft = 2131100605;

    public static final int morning_baby_blue = 2131100606;

    public static final int mountain_meadow = 2131100607;

    public static final int neon_carrot = 2131100663;

    public static final int onahau = 2131100666;

    public static final int outrageous_orange = 2131100667;

    public static final int premium_gray = 2131100668;

    public static final int primary = 2131100669;

    public static final int primaryDark = 2131100670;

    public static final int progress_bar_bg = 2131100679;

    public static final int progress_bar_primary = 2131100680;

    public static final int progress_bar_secondary = 2131100681;

    public static final int progress_decor = 2131100682;

    public static final int ripple_color = 2131100683;

    public static final int search_layout_background = 2131100686;

    public static final int search_layover_bg = 2131100687;

    public static final int shine_lite_blue = 2131100692;

    public static final int silver_sand = 2131100693;

    public static final int slate_baby_blue = 2131100694;

    public static final int snackbar_bg = 2131100695;

    public static final int snackbar_rgba = 2131100696;

    public static final int softly_yellow = 2131100697;

    public static final int star_dust = 2131100698;

    public static final int status_bar_transparent = 2131100699;

    public static final int storm_dust = 2131100700;

    public static final int sweet_pink = 2131100701;

    public static final int tab_background_dark = 2131100708;

    public static final int tab_background_dark_variant = 2131100709;

    public static final int tab_background_light = 2131100710;

    public static final int tab_background_light_variant = 2131100711;

    public static final int tab_text_dark = 2131100712;

    public static final int tab_text_light = 2131100713;

    public static final int textPrimary = 2131100714;

    public static final int textSecondary = 2131100715;

    public static final int textTertiary = 2131100716;

    public static final int textToolbarSubtitle = 2131100717;

    public static final int text_color_dark = 2131100718;

    public static final int text_dark = 2131100719;

    public static final int text_fine_gray = 2131100720;

    public static final int tin = 2131100721;

    public static final int transparent = 2131100724;

    public static final int ultra_yellow = 2131100725;

    public static final int vulcan = 2131100726;

    public static final int wattle = 2131100727;

    public static final int white = 2131100728;

    public static final int white_smoke = 2131100729;

    public static final int windowBackground = 2131100730;

    public static final int zircon = 2131100731;

    private color() {}
  }

  public static final class dimen {
    public static final int card_corner_radius = 2131165279;

    public static final int comment_separator_offset = 2131165285;

    public static final int default_screen_margin = 2131165296;

    public static final int drawer_item_height = 2131165347;

    public static final int search_icon_padding = 2131166283;

    public static final int search_view_text_padding = 2131166284;

    public static final int spacing_default = 2131166285;

    public static final int spacing_largest = 2131166286;

    public static final int spacing_loose = 2131166287;

    public static final int spacing_tight = 2131166288;

    public static final int tab_margin = 2131166289;

    public static final int text_size_default = 2131166290;

    public static final int text_size_large = 2131166291;

    public static final int text_size_largest = 2131166292;

    public static final int text_size_medium = 2131166293;

    public static final int text_size_small = 2131166294;

    public static final int text_size_smaller = 2131166295;

    public static final int text_size_smallest = 2131166296;

    public static final int textsize_default = 2131166297;

    public static final int textsize_large = 2131166298;

    public static final int textsize_medium = 2131166299;

    public static final int toolbar_height = 2131166300;

    public static final int toolbar_padding_side = 2131166301;

    public static final int view_spacing_default = 2131166310;

    private dimen() {}
  }

  public static final class drawable {
    public static final int _social = 2131230760;

    public static final int accent_bg = 2131230840;

    public static final int accent_default = 2131230841;

    public static final int accent_pressed = 2131230842;

    public static final int app_chords = 2131230846;

    public static final int app_tuner = 2131230847;

    public static final int banner_320x50 = 2131230850;

    public static final int banner_320x50_crd = 2131230851;

    public static final int brand_bg = 2131230852;

    public static final int brand_default = 2131230853;

    public static final int brand_pressed = 2131230854;

    public static final int btn_default = 2131230859;

    public static final int chip_genre_bg = 2131230867;

    public static final int chip_shape = 2131230868;

    public static final int chip_shape_pressed = 2131230869;

    public static final int color_cursor_white = 2131230870;

    public static final int comment_input_bg = 2131230871;

    public static final int comment_separator_bg = 2131230872;

    public static final int default_album = 2131230892;

    public static final int drawer_separator_bg = 2131230898;

    public static final int expander_group = 2131230899;

    public static final int flag_abkhazia = 2131230904;

    public static final int flag_ad = 2131230905;

    public static final int flag_ae = 2131230906;

    public static final int flag_af = 2131230907;

    public static final int flag_ag = 2131230908;

    public static final int flag_ai = 2131230909;

    public static final int flag_al = 2131230910;

    public static final int flag_am = 2131230911;

    public static final int flag_ao = 2131230912;

    public static final int flag_ar = 2131230913;

    public static final int flag_as = 2131230914;

    public static final int flag_at = 2131230915;

    public static final int flag_au = 2131230916;

    public static final int flag_aw = 2131230917;

    public static final int flag_ax = 2131230918;

    public static final int flag_az = 2131230919;

    public static final int flag_azores_islands = 2131230920;

    public static final int flag_ba = 2131230921;

    public static final int flag_balearic_islands = 2131230922;

    public static final int flag_basque_country = 2131230923;

    public static final int flag_bb = 2131230924;

    public static final int flag_bd = 2131230925;

    public static final int flag_be = 2131230926;

    public static final int flag_bf = 2131230927;

    public static final int flag_bg = 2131230928;

    public static final int flag_bh = 2131230929;

    public static final int flag_bhutan_1 = 2131230930;

    public static final int flag_bi = 2131230931;

    public static final int flag_bj = 2131230932;

    public static final int flag_bl = 2131230933;

    public static final int flag_bm = 2131230934;

    public static final int flag_bn = 2131230935;

    public static final int flag_bo = 2131230936;

    public static final int flag_bq = 2131230937;

    public static final int flag_br = 2131230938;

    public static final int flag_british_columbia = 2131230939;

    public static final int flag_bs = 2131230940;

    public static final int flag_bt = 2131230941;

    public static final int flag_bw = 2131230942;

    public static final int flag_by = 2131230943;

    public static final int flag_bz = 2131230944;

    public static final int flag_ca = 2131230945;

    public static final int flag_canary_islands = 2131230946;

    public static final int flag_cc = 2131230947;

    public static final int flag_cd = 2131230948;

    public static final int flag_ceuta = 2131230949;

    public static final int flag_cf = 2131230950;

    public static final int flag_cg = 2131230951;

    public static final int flag_ch = 2131230952;

    public static final int flag_ci = 2131230953;

    public static final int flag_ck = 2131230954;

    public static final int flag_cl = 2131230955;

    public static final int flag_cm = 2131230956;

    public static final int flag_cn = 2131230957;

    public static final int flag_co = 2131230958;

    public static final int flag_cr = 2131230959;

    public static final int flag_cu = 2131230960;

    public static final int flag_cv = 2131230961;

    public static final int flag_cw = 2131230962;

    public static final int flag_cx = 2131230963;

    public static final int flag_cy = 2131230964;

    public static final int flag_cz = 2131230965;

    public static final int flag_de = 2131230966;

    public static final int flag_dj = 2131230967;

    public static final int flag_dk = 2131230968;

    public static final int flag_do = 2131230969;

    public static final int flag_dz = 2131230970;

    public static final int flag_ec = 2131230971;

    public static final int flag_ee = 2131230972;

    public static final int flag_eg = 2131230973;

    public static final int flag_eh = 2131230974;

    public static final int flag_england = 2131230975;

    public static final int flag_er = 2131230976;

    public static final int flag_es = 2131230977;

    public static final int flag_et = 2131230978;

    public static final int flag_european_union = 2131230979;

    public static final int flag_fi = 2131230980;

    public static final int flag_fj = 2131230981;

    public static final int flag_fk = 2131230982;

    public static final int flag_fm = 2131230983;

    public static final int flag_fo = 2131230984;

    public static final int flag_fr = 2131230985;

    public static final int flag_ga = 2131230986;

    public static final int flag_galapagos_islands = 2131230987;

    public static final int flag_gb = 2131230988;

    public static final int flag_gd = 2131230989;

    public static final int flag_ge = 2131230990;

    public static final int flag_gg = 2131230991;

    public static final int flag_gh = 2131230992;

    public static final int flag_gi = 2131230993;

    public static final int flag_gl = 2131230994;

    public static final int flag_gm = 2131230995;

    public static final int flag_gn = 2131230996;

    public static final int flag_gq = 2131230997;

    public static final int flag_gr = 2131230998;

    public static final int flag_gt = 2131230999;

    public static final int flag_gu = 2131231000;

    public static final int flag_gw = 2131231001;

    public static final int flag_gy = 2131231002;

    public static final int flag_hawaii = 2131231003;

    public static final int flag_hk = 2131231004;

    public static final int flag_hn = 2131231005;

    public static final int flag_hr = 2131231006;

    public static final int flag_ht = 2131231007;

    public static final int flag_hu = 2131231008;

    public static final int flag_id = 2131231009;

    public static final int flag_ie = 2131231010;

    public static final int flag_il = 2131231011;

    public static final int flag_im = 2131231012;

    public static final int flag_in = 2131231013;

    public static final int flag_io = 2131231014;

    public static final int flag_iq = 2131231015;

    public static final int flag_ir = 2131231016;

    public static final int flag_is = 2131231017;

    public static final int flag_it = 2131231018;

    public static final int flag_je = 2131231019;

    public static final int flag_jm = 2131231020;

    public static final int flag_jo = 2131231021;

    public static final int flag_jp = 2131231022;

    public static final int flag_ke = 2131231023;

    public static final int flag_kg = 2131231024;

    public static final int flag_kh = 2131231025;

    public static final int flag_ki = 2131231026;

    public static final int flag_km = 2131231027;

    public static final int flag_kn = 2131231028;

    public static final int flag_kosovo = 2131231029;

    public static final int flag_kp = 2131231030;

    public static final int flag_kr = 2131231031;

    public static final int flag_kw = 2131231032;

    public static final int flag_ky = 2131231033;

    public static final int flag_kz = 2131231034;

    public static final int flag_la = 2131231035;

    public static final int flag_lb = 2131231036;

    public static final int flag_lc = 2131231037;

    public static final int flag_li = 2131231038;

    public static final int flag_lk = 2131231039;

    public static final int flag_lr = 2131231040;

    public static final int flag_ls = 2131231041;

    public static final int flag_lt = 2131231042;

    public static final int flag_lu = 2131231043;

    public static final int flag_lv = 2131231044;

    public static final int flag_ly = 2131231045;

    public static final int flag_ma = 2131231046;

    public static final int flag_madeira = 2131231047;

    public static final int flag_mc = 2131231048;

    public static final int flag_md = 2131231049;

    public static final int flag_me = 2131231050;

    public static final int flag_melilla = 2131231051;

    public static final int flag_mg = 2131231052;

    public static final int flag_mh = 2131231053;

    public static final int flag_mk = 2131231054;

    public static final int flag_ml = 2131231055;

    public static final int flag_mm = 2131231056;

    public static final int flag_mn = 2131231057;

    public static final int flag_mo = 2131231058;

    public static final int flag_mp = 2131231059;

    public static final int flag_mq = 2131231060;

    public static final int flag_mr = 2131231061;

    public static final int flag_ms = 2131231062;

    public static final int flag_mt = 2131231063;

    public static final int flag_mu = 2131231064;

    public static final int flag_mv = 2131231065;

    public static final int flag_mw = 2131231066;

    public static final int flag_mx = 2131231067;

    public static final int flag_my = 2131231068;

    public static final int flag_mz = 2131231069;

    public static final int flag_na = 2131231070;

    public static final int flag_nato = 2131231071;

    public static final int flag_ne = 2131231072;

    public static final int flag_nf = 2131231073;

    public static final int flag_ng = 2131231074;

    public static final int flag_ni = 2131231075;

    public static final int flag_nl = 2131231076;

    public static final int flag_no = 2131231077;

    public static final int flag_northen_cyprus = 2131231078;

    public static final int flag_np = 2131231079;

    public static final int flag_nr = 2131231080;

    public static final int flag_nu = 2131231081;

    public static final int flag_nz = 2131231082;

    public static final int flag_om = 2131231083;

    public static final int flag_orkney_islands = 2131231084;

    public static final int flag_ossetia = 2131231085;

    public static final int flag_pa = 2131231086;

    public static final int flag_pe = 2131231087;

    public static final int flag_pf = 2131231088;

    public static final int flag_pg = 2131231089;

    public static final int flag_ph = 2131231090;

    public static final int flag_pk = 2131231091;

    public static final int flag_pl = 2131231092;

    public static final int flag_pn = 2131231093;

    public static final int flag_pr = 2131231094;

    public static final int flag_ps = 2131231095;

    public static final int flag_pt = 2131231096;

    public static final int flag_pw = 2131231097;

    public static final int flag_py = 2131231098;

    public static final int flag_qa = 2131231099;

    public static final int flag_rapa_nui = 2131231100;

    public static final int flag_ro = 2131231101;

    public static final int flag_rs = 2131231102;

    public static final int flag_ru = 2131231103;

    public static final int flag_rw = 2131231104;

    public static final int flag_sa = 2131231105;

    public static final int flag_saba_island = 2131231106;

    public static final int flag_sardinia = 2131231107;

    public static final int flag_sb = 2131231108;

    public static final int flag_sc = 2131231109;

    public static final int flag_scotland = 2131231110;

    public static final int flag_sd = 2131231111;

    public static final int flag_se = 2131231112;

    public static final int flag_sg = 2131231113;

    public static final int flag_si = 2131231114;

    public static final int flag_sint_eustatius = 2131231115;

    public static final int flag_sk = 2131231116;

    public static final int flag_sl = 2131231117;

    public static final int flag_sm = 2131231118;

    public static final int flag_sn = 2131231119;

    public static final int flag_so = 2131231120;

    public static final int flag_somaliland = 2131231121;

    public static final int flag_sr = 2131231122;

    public static final int flag_ss = 2131231123;

    public static final int flag_st = 2131231124;

    public static final int flag_sv = 2131231125;

    public static final int flag_sx = 2131231126;

    public static final int flag_sy = 2131231127;

    public static final int flag_sz = 2131231128;

    public static final int flag_tc = 2131231129;

    public static final int flag_td = 2131231130;

    public static final int flag_tg = 2131231131;

    public static final int flag_th = 2131231132;

    public static final int flag_tibet = 2131231133;

    public static final int flag_tj = 2131231134;

    public static final int flag_tk = 2131231135;

    public static final int flag_tl = 2131231136;

    public static final int flag_tm = 2131231137;

    public static final int flag_tn = 2131231138;

    public static final int flag_to = 2131231139;

    public static final int flag_tr = 2131231140;

    public static final int flag_transnistria = 2131231141;

    public static final int flag_tt = 2131231142;

    public static final int flag_tv = 2131231143;

    public static final int flag_tw = 2131231144;

    public static final int flag_tz = 2131231145;

    public static final int flag_ua = 2131231146;

    public static final int flag_ug = 2131231147;

    public static final int flag_um = 2131231148;

    public static final int flag_united_nations = 2131231149;

    public static final int flag_us = 2131231150;

    public static final int flag_uy = 2131231151;

    public static final int flag_uz = 2131231152;

    public static final int flag_va = 2131231153;

    public static final int flag_vc = 2131231154;

    public static final int flag_ve = 2131231155;

    public static final int flag_vg = 2131231156;

    public static final int flag_vi = 2131231157;

    public static final int flag_vn = 2131231158;

    public static final int flag_vu = 2131231159;

    public static final int flag_wales = 2131231160;

    public static final int flag_ws = 2131231161;

    public static final int flag_ye = 2131231162;

    public static final int flag_za = 2131231163;

    public static final int flag_zm = 2131231164;

    public static final int flag_zw = 2131231165;

    public static final int header_blue_bg = 2131231169;

    public static final int header_button_bg = 2131231170;

    public static final int header_image_bg = 2131231171;

    public static final int horizontal_divider = 2131231172;

    public static final int ic_account = 2131231173;

    public static final int ic_account_minus = 2131231174;

    public static final int ic_account_outline = 2131231175;

    public static final int ic_account_plus = 2131231176;

    public static final int ic_acoustic_guitar = 2131231177;

    public static final int ic_action_action_search = 2131231178;

    public static final int ic_action_navigation_arrow_back = 2131231179;

    public static final int ic_action_navigation_arrow_back_inverted = 2131231180;

    public static final int ic_action_navigation_close = 2131231181;

    public static final int ic_action_navigation_close_inverted = 2131231182;

    public static final int ic_action_voice_search = 2131231183;

    public static final int ic_action_voice_search_inverted = 2131231184;

    public static final int ic_alert_outline = 2131231185;

    public static final int ic_arrow_down_bold = 2131231188;

    public static final int ic_arrow_down_bold_bg = 2131231189;

    public static final int ic_arrow_down_bold_selected = 2131231190;

    public static final int ic_arrow_drop_down_black_24dp = 2131231191;

    public static final int ic_arrow_drop_selected = 2131231192;

    public static final int ic_arrow_left = 2131231193;

    public static final int ic_book_variant = 2131231194;

    public static final int ic_brightness_1_black_24dp = 2131231195;

    public static final int ic_cake = 2131231196;

    public static final int ic_cake_black_24px = 2131231197;

    public static final int ic_calendar_today = 2131231198;

    public static final int ic_camcorder = 2131231205;

    public static final int ic_camera = 2131231206;

    public static final int ic_camera_white = 2131231207;

    public static final int ic_cancel = 2131231208;

    public static final int ic_cancel_black_24px = 2131231209;

    public static final int ic_check = 2131231210;

    public static final int ic_chevron_down = 2131231211;

    public static final int ic_chevron_left = 2131231212;

    public static final int ic_chevron_right = 2131231213;

    public static final int ic_chevron_up = 2131231214;

    public static final int ic_clock = 2131231216;

    public static final int ic_close = 2131231218;

    public static final int ic_comment = 2131231219;

    public static final int ic_crosshairs = 2131231220;

    public static final int ic_crown = 2131231221;

    public static final int ic_curved_arrow_left = 2131231222;

    public static final int ic_curved_arrow_right = 2131231223;

    public static final int ic_database = 2131231224;

    public static final int ic_delete_empty = 2131231225;

    public static final int ic_delete_forever = 2131231226;

    public static final int ic_diamond = 2131231227;

    public static final int ic_diapason = 2131231228;

    public static final int ic_dots_vertical = 2131231229;

    public static final int ic_exit_to_app = 2131231230;

    public static final int ic_facebook = 2131231233;

    public static final int ic_favorite = 2131231234;

    public static final int ic_fire = 2131231235;

    public static final int ic_flash = 2131231236;

    public static final int ic_folder_open = 2131231238;

    public static final int ic_gallery = 2131231239;

    public static final int ic_genders = 2131231240;

    public static final int ic_gift = 2131231241;

    public static final int ic_heart = 2131231242;

    public static final int ic_heart_bg = 2131231243;

    public static final int ic_heart_outline = 2131231244;

    public static final int ic_history = 2131231245;

    public static final int ic_info = 2131231246;

    public static final int ic_information = 2131231247;

    public static final int ic_little_table_grid = 2131231249;

    public static final int ic_location = 2131231250;

    public static final int ic_lock_open_outline = 2131231251;

    public static final int ic_login = 2131231252;

    public static final int ic_minus = 2131231256;

    public static final int ic_music_note = 2131231262;

    public static final int ic_my_feed = 2131231263;

    public static final int ic_no_connection = 2131231264;

    public static final int ic_notification = 2131231265;

    public static final int ic_pause = 2131231266;

    public static final int ic_pencil = 2131231267;

    public static final int ic_play = 2131231268;

    public static final int ic_plus = 2131231269;

    public static final int ic_replay = 2131231270;

    public static final int ic_report_black = 2131231271;

    public static final int ic_report_white = 2131231272;

    public static final int ic_rss = 2131231275;

    public static final int ic_school = 2131231276;

    public static final int ic_search_white_24px = 2131231278;

    public static final int ic_send = 2131231279;

    public static final int ic_settings = 2131231280;

    public static final int ic_share_variant = 2131231281;

    public static final int ic_shopping_cart = 2131231282;

    public static final int ic_shuffle = 2131231283;

    public static final int ic_soundcloud = 2131231284;

    public static final int ic_spotify = 2131231285;

    public static final int ic_star = 2131231286;

    public static final int ic_star_circle = 2131231287;

    public static final int ic_stars_white_24px = 2131231288;

    public static final int ic_subscription_purchased = 2131231289;

    public static final int ic_suggestion = 2131231290;

    public static final int ic_swap = 2131231291;

    public static final int ic_swap_bg = 2131231292;

    public static final int ic_swap_selected = 2131231293;

    public static final int ic_tab_details = 2131231294;

    public static final int ic_timelapse = 2131231295;

    public static final int ic_tune = 2131231296;

    public static final int ic_twitter = 2131231297;

    public static final int ic_upload = 2131231298;

    public static final int intro_adfree = 2131231299;

    public static final int intro_anywhere = 2131231300;

    public static final int intro_beach_chair = 2131231301;

    public static final int intro_pref = 2131231302;

    public static final int intro_sync = 2131231303;

    public static final int intro_unique = 2131231304;

    public static final int item_artist_details_index = 2131231305;

    public static final int item_round_child = 2131231306;

    public static final int placeholder_artist_avatar = 2131231395;

    public static final int placeholder_tab_avatar = 2131231396;

    public static final int placeholder_user_avatar = 2131231397;

    public static final int premium_activated_header = 2131231398;

    public static final int premium_deactivated_header = 2131231399;

    public static final int profile_image_camera_bg = 2131231400;

    public static final int rate_us = 2131231401;

    public static final int recyclerview_cardview_bg = 2131231402;

    public static final int remove_ads_drawer_bg = 2131231403;

    public static final int rounded_bottom_corners = 2131231404;

    public static final int rounded_corners = 2131231405;

    public static final int rounded_corners_top = 2131231406;

    public static final int seek_bar_progress_drawable = 2131231407;

    public static final int seek_bar_thumb_drawable = 2131231408;

    public static final int selectable_bg = 2131231409;

    public static final int splash_img = 2131231410;

    public static final int tab_controller_text_bg = 2131231411;

    public static final int tabs_logo = 2131231412;

    public static final int user_profile_age_bg = 2131231416;

    public static final int user_progressbar_bg = 2131231417;

    public static final int vertical_divider = 2131231418;

    private drawable() {}
  }

  public static final class fraction {
    public static final int fragment_animation_fraction_negative = 2131296256;

    public static final int fragment_animation_fraction_positive = 2131296257;

    private fraction() {}
  }

  public static final class id {
    public static final int about = 2131361809;

    public static final int action_empty_btn = 2131361857;

    public static final int action_up_btn = 2131361865;

    public static final int action_voice_btn = 2131361866;

    public static final int ad_attribution = 2131361869;

    public static final int ad_body = 2131361870;

    public static final int ad_call_to_action = 2131361871;

    public static final int ad_choices = 2131361872;

    public static final int ad_icon = 2131361873;

    public static final int ad_media = 2131361874;

    public static final int ad_title = 2131361875;

    public static final int ad_view = 2131361876;

    public static final int additional_info = 2131361878;

    public static final int age = 2131361882;

    public static final int album = 2131361883;

    public static final int albums = 2131361884;

    public static final int alertTitle = 2131361885;

    public static final int app_bar_layout = 2131361894;

    public static final int app_progress_container = 2131361895;

    public static final int app_progressbar = 2131361896;

    public static final int appodealBannerView = 2131361897;

    public static final int approved_label = 2131361898;

    public static final int approved_value = 2131361899;

    public static final int arrow_left = 2131361901;

    public static final int arrow_right = 2131361902;

    public static final int artist = 2131361903;

    public static final int artist_menu_share = 2131361904;

    public static final int artists = 2131361905;

    public static final int artists_container = 2131361906;

    public static final int artists_toolbar = 2131361907;

    public static final int auto = 2131361910;

    public static final int autoscroll_layout = 2131361916;

    public static final int avatar = 2131361918;

    public static final int avatar_image = 2131361919;

    public static final int avatar_stub = 2131361920;

    public static final int badge = 2131361921;

    public static final int banner = 2131361922;

    public static final int banner_bottom = 2131361923;

    public static final int banner_uke_apps = 2131361924;

    public static final int banner_uke_apps_pinned = 2131361925;

    public static final int birthdate = 2131361931;

    public static final int birthdate_container = 2131361932;

    public static final int birthdate_layout = 2131361933;

    public static final int border = 2131361935;

    public static final int bottom_view = 2131361937;

    public static final int btnNo = 2131361947;

    public static final int btnYes = 2131361948;

    public static final int buttonPanel = 2131361949;

    public static final int button_comment_screen = 2131361950;

    public static final int button_expand = 2131361951;

    public static final int button_play_pause = 2131361952;

    public static final int card_view = 2131361963;

    public static final int card_view_root = 2131361964;

    public static final int chevron = 2131361975;

    public static final int choose_delete = 2131361976;

    public static final int choose_gallery = 2131361977;

    public static final int choose_remove = 2131361978;

    public static final int chord_layout = 2131361979;

    public static final int chord_scroll_layout = 2131361980;

    public static final int city = 2131361984;

    public static final int city_layout = 2131361985;

    public static final int close = 2131361990;

    public static final int color = 2131361993;

    public static final int column1 = 2131361994;

    public static final int comment = 2131361995;

    public static final int comment_screen_layout = 2131361996;

    public static final int comments = 2131361997;

    public static final int comments_container = 2131361998;

    public static final int comments_layout = 2131361999;

    public static final int comments_recycler_view = 2131362000;

    public static final int comments_toolbar = 2131362001;

    public static final int container = 2131362005;

    public static final int content = 2131362006;

    public static final int count = 2131362012;

    public static final int country = 2131362014;

    public static final int country_avatar = 2131362015;

    public static final int country_date_container = 2131362016;

    public static final int country_flag = 2131362017;

    public static final int country_layout = 2131362018;

    public static final int country_name = 2131362019;

    public static final int country_pick = 2131362020;

    public static final int country_toolbar = 2131362021;

    public static final int cover = 2131362022;

    public static final int cover_image = 2131362023;

    public static final int crouton = 2131362027;

    public static final int date = 2131362033;

    public static final int date_icon = 2131362034;

    public static final int decor = 2131362038;

    public static final int details = 2131362048;

    public static final int determinate_circular_large_progress = 2131362049;

    public static final int diff_part = 2131362051;

    public static final int difficulty = 2131362052;

    public static final int difficulty_scrollview = 2131362053;

    public static final int divider = 2131362061;

    public static final int drawer_recycler_view = 2131362070;

    public static final int drop = 2131362071;

    public static final int edit_info = 2131362079;

    public static final int edit_profile = 2131362080;

    public static final int edit_song = 2131362082;

    public static final int edited = 2131362084;

    public static final int email = 2131362086;

    public static final int empty_view = 2131362088;

    public static final int entry_toolbar = 2131362094;

    public static final int expandable_list = 2131362098;

    public static final int expandable_list_child_tab = 2131362099;

    public static final int fans_count = 2131362102;

    public static final int favorite_artist = 2131362108;

    public static final int female = 2131362109;

    public static final int fill = 2131362110;

    public static final int flag = 2131362120;

    public static final int flags_rec = 2131362121;

    public static final int footer_autoscroll_layout = 2131362124;

    public static final int footer_layout = 2131362125;

    public static final int footer_transpose_layout = 2131362126;

    public static final int genre = 2131362131;

    public static final int genre_item = 2131362132;

    public static final int genre_toolbar = 2131362133;

    public static final int header = 2131362143;

    public static final int header_close = 2131362144;

    public static final int header_feedback = 2131362145;

    public static final int header_fresh_tabs = 2131362146;

    public static final int header_image = 2131362147;

    public static final int header_login = 2131362148;

    public static final int header_message = 2131362149;

    public static final int header_title = 2131362150;

    public static final int horizontal = 2131362157;

    public static final int htab_appbar = 2131362159;

    public static final int htab_collapse_toolbar = 2131362160;

    public static final int htab_maincontent = 2131362161;

    public static final int icon = 2131362167;

    public static final int icon_facebook = 2131362168;

    public static final int icon_rss = 2131362171;

    public static final int icon_soundcloud = 2131362172;

    public static final int icon_twitter = 2131362173;

    public static final int image = 2131362177;

    public static final int image_view_next = 2131362178;

    public static final int index = 2131362182;

    public static final int indicator_container = 2131362183;

    public static final int info = 2131362184;

    public static final int input = 2131362185;

    public static final int input_comment = 2131362186;

    public static final int intro = 2131362187;

    public static final int intro_view_pager = 2131362188;

    public static final int item_favorite_artists = 2131362193;

    public static final int item_icon = 2131362194;

    public static final int item_spotify = 2131362195;

    public static final int item_title = 2131362196;

    public static final int item_value = 2131362198;

    public static final int label = 2131362201;

    public static final int layout_avatar_upload = 2131362204;

    public static final int layout_avatar_uploaded = 2131362205;

    public static final int letter = 2131362209;

    public static final int linear = 2131362213;

    public static final int loading_view = 2131362216;

    public static final int location_container = 2131362217;

    public static final int login = 2131362218;

    public static final int logo = 2131362219;

    public static final int main_collapsing_toolbar_layout = 2131362221;

    public static final int main_container = 2131362222;

    public static final int main_coordinator_layout = 2131362223;

    public static final int main_drawer_layout = 2131362224;

    public static final int main_menu_search = 2131362225;

    public static final int main_toolbar = 2131362226;

    public static final int male = 2131362227;

    public static final int menu_drawer_edit_profile = 2131362285;

    public static final int menu_drawer_logout = 2131362286;

    public static final int menu_drawer_view_profile = 2131362287;

    public static final int menu_forgot_password = 2131362288;

    public static final int menu_random = 2131362289;

    public static final int menu_search = 2131362290;

    public static final int message = 2131362291;

    public static final int more = 2131362300;

    public static final int more_songs_chevron = 2131362301;

    public static final int more_songs_expandable = 2131362302;

    public static final int more_songs_label = 2131362303;

    public static final int more_songs_list = 2131362304;

    public static final int mrec = 2131362306;

    public static final int name = 2131362330;

    public static final int native_ad_container = 2131362331;

    public static final int native_root = 2131362332;

    public static final int next = 2131362346;

    public static final int none = 2131362349;

    public static final int off = 2131362355;

    public static final int on = 2131362359;

    public static final int or = 2131362378;

    public static final int other = 2131362379;

    public static final int pager_indicator = 2131362385;

    public static final int part = 2131362391;

    public static final int password = 2131362392;

    public static final int pending_tabs = 2131362397;

    public static final int personal_edit_header = 2131362399;

    public static final int photo_container = 2131362400;

    public static final int primary = 2131362406;

    public static final int privacy_policy_accept = 2131362407;

    public static final int privacy_policy_content = 2131362408;

    public static final int privacy_policy_decline_container = 2131362409;

    public static final int progress = 2131362410;

    public static final int progress_bar = 2131362411;

    public static final int progress_layout = 2131362414;

    public static final int properties = 2131362415;

    public static final int radio_group = 2131362417;

    public static final int random_tabs = 2131362418;

    public static final int rank = 2131362419;

    public static final int rate_tab = 2131362420;

    public static final int rate_tab_text = 2131362421;

    public static final int rating = 2131362422;

    public static final int rating_bar = 2131362423;

    public static final int rating_layout = 2131362424;

    public static final int ratings = 2131362425;

    public static final int read_strumming_patterns = 2131362427;

    public static final int recycler_view = 2131362432;

    public static final int recycler_view_albums = 2131362433;

    public static final int recycler_view_countries = 2131362434;

    public static final int recycler_view_fresh_tabs = 2131362435;

    public static final int recycler_view_genres = 2131362436;

    public static final int recycler_view_settings = 2131362437;

    public static final int recycler_view_similar_artists = 2131362438;

    public static final int recycler_view_tabs = 2131362439;

    public static final int recycler_view_taby_by_difficulty = 2131362440;

    public static final int recycler_view_top_tabs = 2131362441;

    public static final int rejected_label = 2131362442;

    public static final int rejected_value = 2131362443;

    public static final int remove = 2131362444;

    public static final int remove_ads = 2131362445;

    public static final int remove_ads_root = 2131362446;

    public static final int report_icon = 2131362448;

    public static final int root = 2131362455;

    public static final int root_view = 2131362456;

    public static final int save = 2131362459;

    public static final int save_tab_layout = 2131362462;

    public static final int scale = 2131362464;

    public static final int scale_down = 2131362465;

    public static final int scroll = 2131362467;

    public static final int scroll_controller_button_close = 2131362471;

    public static final int scroll_controller_button_play_pause = 2131362472;

    public static final int scroll_footer_auto_scroll_icon = 2131362473;

    public static final int scroll_footer_auto_scroll_title = 2131362474;

    public static final int scroll_footer_save_tab_icon = 2131362475;

    public static final int scroll_footer_save_tab_title = 2131362476;

    public static final int scroll_footer_transpose_icon = 2131362477;

    public static final int scroll_footer_transpose_title = 2131362478;

    public static final int scroll_slider = 2131362479;

    public static final int scroll_view = 2131362480;

    public static final int scroll_view_song = 2131362481;

    public static final int searchTextView = 2131362483;

    public static final int search_avatar = 2131362484;

    public static final int search_close = 2131362488;

    public static final int search_container = 2131362490;

    public static final int search_fragment = 2131362492;

    public static final int search_holder = 2131362494;

    public static final int search_layout = 2131362495;

    public static final int search_text = 2131362499;

    public static final int search_top_bar = 2131362500;

    public static final int search_view = 2131362501;

    public static final int secondary = 2131362503;

    public static final int send = 2131362507;

    public static final int separator = 2131362508;

    public static final int settings_container = 2131362509;

    public static final int settings_layout = 2131362510;

    public static final int settings_selected = 2131362511;

    public static final int settings_switch = 2131362512;

    public static final int settings_title = 2131362513;

    public static final int settings_toolbar = 2131362514;

    public static final int signup = 2131362521;

    public static final int signup_toolbar = 2131362522;

    public static final int similar_artists = 2131362523;

    public static final int similar_songs_chevron = 2131362524;

    public static final int similar_songs_expandable = 2131362525;

    public static final int similar_songs_label = 2131362526;

    public static final int similar_songs_list = 2131362527;

    public static final int skip = 2131362529;

    public static final int slide = 2131362532;

    public static final int song = 2131362538;

    public static final int song_scrollable = 2131362539;

    public static final int song_title = 2131362540;

    public static final int songbook_list = 2131362541;

    public static final int strumming_patterns_message = 2131362564;

    public static final int strumming_patterns_picture = 2131362565;

    public static final int strumming_patterns_subtitle = 2131362566;

    public static final int strumming_patterns_title = 2131362567;

    public static final int subscribe_button = 2131362570;

    public static final int subscribe_content = 2131362571;

    public static final int subscribe_header = 2131362572;

    public static final int subscribe_text = 2131362573;

    public static final int subscription_purchased = 2131362574;

    public static final int suggestion_icon = 2131362575;

    public static final int suggestion_list = 2131362576;

    public static final int suggestion_text = 2131362577;

    public static final int swap = 2131362579;

    public static final int swipe = 2131362580;

    public static final int swipe_history = 2131362581;

    public static final int swipe_my_tabs = 2131362582;

    public static final int swipe_songbook = 2131362583;

    public static final int tab_chords_recyclerview = 2131362585;

    public static final int tab_chords_recyclerview_pinned = 2131362586;

    public static final int tab_container = 2131362587;

    public static final int tab_edit_container = 2131362588;

    public static final int tab_edit_menu_check = 2131362589;

    public static final int tab_edit_toolbar = 2131362590;

    public static final int tab_info = 2131362591;

    public static final int tab_layout = 2131362592;

    public static final int tab_menu_artist = 2131362593;

    public static final int tab_menu_delete_local = 2131362594;

    public static final int tab_menu_edit = 2131362595;

    public static final int tab_menu_report = 2131362596;

    public static final int tab_menu_share = 2131362597;

    public static final int tab_properties_header_view = 2131362598;

    public static final int tab_toolbar = 2131362599;

    public static final int table = 2131362600;

    public static final int tabs = 2131362601;

    public static final int tabs_count = 2131362602;

    public static final int tabs_number = 2131362603;

    public static final int tabs_rated = 2131362604;

    public static final int terms_of_service = 2131362620;

    public static final int text = 2131362621;

    public static final int text_input_about = 2131362628;

    public static final int text_input_email = 2131362629;

    public static final int text_input_password = 2131362632;

    public static final int text_input_username = 2131362634;

    public static final int text_subtitle = 2131362635;

    public static final int text_title = 2131362636;

    public static final int text_view_advanced = 2131362637;

    public static final int text_view_beginner = 2131362638;

    public static final int text_view_comments = 2131362639;

    public static final int text_view_gender = 2131362640;

    public static final int text_view_genre = 2131362641;

    public static final int text_view_intermediate = 2131362642;

    public static final int text_view_load_more = 2131362643;

    public static final int text_view_skip = 2131362644;

    public static final int thinWorm = 2131362651;

    public static final int time_picker = 2131362653;

    public static final int time_picker_title = 2131362654;

    public static final int title = 2131362655;

    public static final int titleDivider = 2131362656;

    public static final int titleDividerTop = 2131362658;

    public static final int title_holder = 2131362659;

    public static final int title_template = 2131362660;

    public static final int toolbar = 2131362662;

    public static final int toolbar_container = 2131362663;

    public static final int topPanel = 2131362665;

    public static final int transparent_view = 2131362678;

    public static final int transpose_controller_button_close = 2131362679;

    public static final int transpose_controller_button_minus = 2131362680;

    public static final int transpose_controller_button_plus = 2131362681;

    public static final int transpose_controller_button_revert = 2131362682;

    public static final int transpose_controller_chords = 2131362683;

    public static final int transpose_layout = 2131362684;

    public static final int tv_continue = 2131362686;

    public static final int type = 2131362687;

    public static final int user_icon = 2131362693;

    public static final int user_menu_add = 2131362694;

    public static final int user_menu_remove = 2131362695;

    public static final int user_menu_report = 2131362696;

    public static final int username = 2131362697;

    public static final int value = 2131362698;

    public static final int vertical = 2131362699;

    public static final int viewpager = 2131362708;

    public static final int watch_ad_header = 2131362711;

    public static final int watch_ad_text = 2131362712;

    public static final int watch_video = 2131362713;

    public static final int welcome = 2131362714;

    public static final int worm = 2131362720;

    private id() {}
  }

  public static final class integer {
    public static final int entry_activity_animation_duration = 2131427336;

    public static final int fragment_animation_duration = 2131427337;

    public static final int mail_content_field_length = 2131427372;

    public static final int mail_title_field_length = 2131427373;

    private integer() {}
  }

  public static final class layout {
    public static final int _activity_user_profile = 2131558400;

    public static final int activity_about = 2131558429;

    public static final int activity_album = 2131558430;

    public static final int activity_artist = 2131558431;

    public static final int activity_comments = 2131558432;

    public static final int activity_country = 2131558433;

    public static final int activity_edit_profile = 2131558434;

    public static final int activity_feedback = 2131558435;

    public static final int activity_genre = 2131558436;

    public static final int activity_login = 2131558437;

    public static final int activity_main = 2131558438;

    public static final int activity_remove_ads = 2131558439;

    public static final int activity_search = 2131558440;

    public static final int activity_settings = 2131558441;

    public static final int activity_signup = 2131558442;

    public static final int activity_tab = 2131558443;

    public static final int activity_tab_edit = 2131558444;

    public static final int activity_tour = 2131558445;

    public static final int activity_welcome = 2131558446;

    public static final int app_progress = 2131558448;

    public static final int app_toolbar = 2131558449;

    public static final int bottom_sheet = 2131558450;

    public static final int bottom_sheet_avatar_options = 2131558451;

    public static final int dialog_app = 2131558474;

    public static final int dialog_choose_font = 2131558475;

    public static final int dialog_exit_ad = 2131558476;

    public static final int dialog_privacy_policy = 2131558477;

    public static final int dialog_rate = 2131558478;

    public static final int dialog_scroll_speed = 2131558479;

    public static final int dialog_subscription_changed = 2131558480;

    public static final int dialog_time_picker = 2131558481;

    public static final int drawer_header_anonymous = 2131558482;

    public static final int drawer_header_logged_in = 2131558483;

    public static final int edit_tab_header = 2131558484;

    public static final int expandable_list_group = 2131558485;

    public static final int expandable_list_item = 2131558486;

    public static final int fragment_about = 2131558488;

    public static final int fragment_album = 2131558489;

    public static final int fragment_artist_detail = 2131558490;

    public static final int fragment_artists = 2131558491;

    public static final int fragment_comments = 2131558492;

    public static final int fragment_countries = 2131558493;

    public static final int fragment_edit_profile = 2131558494;

    public static final int fragment_edit_tab = 2131558495;

    public static final int fragment_favorite_artists = 2131558496;

    public static final int fragment_feedback_and_support = 2131558497;

    public static final int fragment_flags = 2131558498;

    public static final int fragment_fresh_tabs = 2131558499;

    public static final int fragment_history = 2131558500;

    public static final int fragment_intro = 2131558501;

    public static final int fragment_login = 2131558502;

    public static final int fragment_my_feed = 2131558503;

    public static final int fragment_my_tabs = 2131558504;

    public static final int fragment_random_tabs = 2131558505;

    public static final int fragment_remove_ads = 2131558506;

    public static final int fragment_search = 2131558507;

    public static final int fragment_settings = 2131558508;

    public static final int fragment_signup = 2131558509;

    public static final int fragment_songbook = 2131558510;

    public static final int fragment_songbook_all_tabs = 2131558511;

    public static final int fragment_songbook_by_artists = 2131558512;

    public static final int fragment_strumming_patterns = 2131558513;

    public static final int fragment_tab_filter = 2131558514;

    public static final int fragment_tab_v2 = 2131558515;

    public static final int fragment_tabs_by_difficulty = 2131558516;

    public static final int fragment_tabs_by_genres = 2131558517;

    public static final int fragment_top_tabs = 2131558518;

    public static final int fragment_tops_filter = 2131558519;

    public static final int fragment_user_profile = 2131558520;

    public static final int fragment_user_tabs = 2131558521;

    public static final int fragment_welcome = 2131558522;

    public static final int item_album_tab = 2131558525;

    public static final int item_artist_album = 2131558526;

    public static final int item_artist_detail_tab_header = 2131558527;

    public static final int item_artist_detail_tab_overall = 2131558528;

    public static final int item_artist_detail_tab_top = 2131558529;

    public static final int item_artists = 2131558530;

    public static final int item_chip = 2131558531;

    public static final int item_comments = 2131558532;

    public static final int item_drawer_expandable = 2131558533;

    public static final int item_drawer_primary = 2131558534;

    public static final int item_drawer_remove_ads = 2131558535;

    public static final int item_drawer_separator_header = 2131558536;

    public static final int item_drawer_spotify = 2131558537;

    public static final int item_drawer_title = 2131558538;

    public static final int item_drawer_version = 2131558539;

    public static final int item_favorite_artists = 2131558540;

    public static final int item_flags = 2131558541;

    public static final int item_fresh_tabs = 2131558542;

    public static final int item_genre = 2131558543;

    public static final int item_my_tabs_child = 2131558544;

    public static final int item_my_tabs_parent = 2131558545;

    public static final int item_random_tabs = 2131558546;

    public static final int item_search_albums = 2131558547;

    public static final int item_search_artist = 2131558548;

    public static final int item_search_header = 2131558549;

    public static final int item_search_tab = 2131558550;

    public static final int item_settings_standard = 2131558551;

    public static final int item_settings_switch = 2131558552;

    public static final int item_settings_title = 2131558553;

    public static final int item_songbook_child = 2131558554;

    public static final int item_tabs_by_country = 2131558555;

    public static final int item_tabs_by_difficulty = 2131558556;

    public static final int item_tabs_history = 2131558557;

    public static final int item_user_ad = 2131558558;

    public static final int item_user_profile_header = 2131558559;

    public static final int item_user_profile_rating = 2131558560;

    public static final int item_user_profile_stat = 2131558561;

    public static final int item_user_profile_tabs = 2131558562;

    public static final int layout_avatar_upload = 2131558563;

    public static final int layout_avatar_uploaded = 2131558564;

    public static final int layout_edit_profile_header = 2131558565;

    public static final int layout_fresh_tabs_header = 2131558566;

    public static final int layout_login_header = 2131558567;

    public static final int layout_subscribe_header = 2131558568;

    public static final int layout_tab_properties_header_view = 2131558569;

    public static final int layout_watch_ad_header = 2131558570;

    public static final int native_ad_ad_mob = 2131558649;

    public static final int scroll_controler = 2131558657;

    public static final int search_view = 2131558658;

    public static final int similar_songs_item = 2131558662;

    public static final int suggest_item = 2131558663;

    public static final int tab_chord = 2131558665;

    public static final int tab_footer = 2131558666;

    public static final int transpose_controler = 2131558667;

    public static final int view_ad_decor = 2131558668;

    public static final int view_custom_header = 2131558669;

    public static final int view_empty = 2131558670;

    public static final int view_header = 2131558671;

    public static final int view_header_info = 2131558672;

    public static final int view_loading = 2131558673;

    public static final int view_profile_items = 2131558674;

    private layout() {}
  }

  public static final class menu {
    public static final int menu_artist = 2131689473;

    public static final int menu_drawer = 2131689474;

    public static final int menu_edit_tab = 2131689475;

    public static final int menu_history_list = 2131689476;

    public static final int menu_login = 2131689477;

    public static final int menu_main = 2131689478;

    public static final int menu_search = 2131689479;

    public static final int menu_tab = 2131689480;

    public static final int menu_tab_list_details = 2131689481;

    public static final int menu_user_profile = 2131689482;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131755008;

    public static final int ic_launcher_round = 2131755009;

    private mipmap() {}
  }

  public static final class plurals {
    public static final int artists = 2131820544;

    public static final int fans = 2131820545;

    public static final int tabs = 2131820547;

    public static final int tabs_chords = 2131820548;

    public static final int weeks = 2131820549;

    private plurals() {}
  }

  public static final class string {
    public static final int about = 2131951643;

    public static final int about_message = 2131951644;

    public static final int accept = 2131951645;

    public static final int accepted = 2131951646;

    public static final int activate_account_login = 2131951647;

    public static final int ad = 2131951648;

    public static final int ad_free = 2131951649;

    public static final int ad_free_period = 2131951650;

    public static final int ad_mob_app_id = 2131951651;

    public static final int ad_mob_banner = 2131951652;

    public static final int ad_mob_exit_banner = 2131951653;

    public static final int ad_mob_interstitial = 2131951654;

    public static final int ad_mob_mrec = 2131951655;

    public static final int ad_mob_native = 2131951656;

    public static final int ad_mob_reward_video = 2131951657;

    public static final int add_free_experience = 2131951658;

    public static final int add_free_summary = 2131951659;

    public static final int add_remove = 2131951660;

    public static final int added_to_favorites = 2131951661;

    public static final int additional_info_temp = 2131951662;

    public static final int ads_already_removed = 2131951663;

    public static final int ads_removed = 2131951664;

    public static final int advanced = 2131951665;

    public static final int age = 2131951666;

    public static final int album = 2131951667;

    public static final int album_title_temp = 2131951668;

    public static final int albums = 2131951669;

    public static final int an_error_occurred = 2131951670;

    public static final int app_name = 2131951673;

    public static final int approved = 2131951675;

    public static final int artist = 2131951676;

    public static final int artist_name_temp = 2131951677;

    public static final int artists = 2131951678;

    public static final int auto_fit = 2131951679;

    public static final int auto_fit_summary = 2131951680;

    public static final int auto_scroll_delay_current_value = 2131951681;

    public static final int autoscroll = 2131951682;

    public static final int autoscroll_delay = 2131951683;

    public static final int avatar_deleted = 2131951684;

    public static final int avatar_unavailable = 2131951685;

    public static final int avatar_uploaded = 2131951686;

    public static final int average = 2131951687;

    public static final int back = 2131951688;

    public static final int beginner = 2131951689;

    public static final int beta_notice = 2131951690;

    public static final int birthdate = 2131951691;

    public static final int browse_all = 2131951697;

    public static final int browse_all_songs = 2131951698;

    public static final int cancel = 2131951706;

    public static final int check_connection = 2131951710;

    public static final int check_internet_connection = 2131951711;

    public static final int choose_photo_gallery = 2131951712;

    public static final int chord_charts = 2131951713;

    public static final int chord_highlight_color = 2131951714;

    public static final int city = 2131951715;

    public static final int close = 2131951717;

    public static final int close_app = 2131951718;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951719;

    public static final int com_google_firebase_crashlytics_version_control_info = 2131951720;

    public static final int comment_posted = 2131951721;

    public static final int comments = 2131951722;

    public static final int continue_ = 2131951741;

    public static final int countries = 2131951743;

    public static final int country = 2131951744;

    public static final int country_dialog_title = 2131951745;

    public static final int country_filter = 2131951746;

    public static final int cousine_regular = 2131951747;

    public static final int covers = 2131951748;

    public static final int daily = 2131951750;

    public static final int dark_mode = 2131951751;

    public static final int dark_mode_summary = 2131951752;

    public static final int date_full_temp = 2131951753;

    public static final int decline = 2131951754;

    public static final int declined = 2131951755;

    public static final int default_chord_value = 2131951756;

    public static final int default_web_client_id = 2131951757;

    public static final int delete = 2131951758;

    public static final int diff_advanced = 2131951759;

    public static final int diff_beginner = 2131951760;

    public static final int diff_intermediate = 2131951761;

    public static final int difficulty = 2131951762;

    public static final int disabled_notifications_info_text = 2131951763;

    public static final int disabled_notifications_prompt_text = 2131951764;

    public static final int drawer_item = 2131951765;

    public static final int edit = 2131951766;

    public static final int edit_or_turn_off = 2131951767;

    public static final int edit_profile = 2131951768;

    public static final int edit_tab = 2131951769;

    public static final int edit_tab_header_subtitle = 2131951770;

    public static final int edit_tab_header_title = 2131951771;

    public static final int edited = 2131951772;

    public static final int email = 2131951773;

    public static final int email_not_valid = 2131951774;

    public static final int enter_comment = 2131951775;

    public static final int enter_comment_optional = 2131951776;

    public static final int enter_email = 2131951777;

    public static final int enter_message = 2131951778;

    public static final int enter_title = 2131951779;

    public static final int error = 2131951780;

    public static final int error_occurred_try_later = 2131951783;

    public static final int error_unknown = 2131951784;

    public static final int exit_the_app = 2131951785;

    public static final int expires_on = 2131951786;

    public static final int extras = 2131951788;

    public static final int facebook_link = 2131951791;

    public static final int favorite_artists = 2131951795;

    public static final int feedback_important = 2131951796;

    public static final int feedback_support = 2131951797;

    public static final int female = 2131951798;

    public static final int file_unavailable = 2131951799;

    public static final int filter_tabs = 2131951800;

    public static final int firebase_database_url = 2131951801;

    public static final int five_stars = 2131951802;

    public static final int font_bold = 2131951803;

    public static final int font_default = 2131951804;

    public static final int font_family = 2131951805;

    public static final int font_key_cousine = 2131951806;

    public static final int font_key_inconsolata = 2131951807;

    public static final int font_key_nova_mono = 2131951808;

    public static final int font_key_roboto = 2131951809;

    public static final int font_key_ubuntu = 2131951810;

    public static final int font_medium = 2131951811;

    public static final int font_mono = 2131951812;

    public static final int font_name_cousine = 2131951813;

    public static final int font_name_inconsolata = 2131951814;

    public static final int font_name_nova_mono = 2131951815;

    public static final int font_name_roboto = 2131951816;

    public static final int font_name_ubuntu = 2131951817;

    public static final int font_regular = 2131951818;

    public static final int font_size = 2131951819;

    public static final int forgot_password = 2131951820;

    public static final int forgot_password_info = 2131951821;

    public static final int frequency = 2131951822;

    public static final int fresh_tabs = 2131951823;

    public static final int fresh_tabs_message = 2131951824;

    public static final int fresh_tabs_title = 2131951825;

    public static final int friend_removed = 2131951826;

    public static final int friend_request = 2131951827;

    public static final int friends = 2131951828;

    public static final int from = 2131951829;

    public static final int full_profile_fields = 2131951830;

    public static final int gcm_defaultSenderId = 2131951831;

    public static final int gender = 2131951832;

    public static final int gender_validation_message = 2131951833;

    public static final int general = 2131951834;

    public static final int genre = 2131951835;

    public static final int genres = 2131951836;

    public static final int genres_filter = 2131951837;

    public static final int get_rid_ads = 2131951838;

    public static final int google_api_key = 2131951839;

    public static final int google_app_id = 2131951840;

    public static final int google_crash_reporting_api_key = 2131951841;

    public static final int google_storage_bucket = 2131951842;

    public static final int got_questions = 2131951843;

    public static final int grant = 2131951844;

    public static final int grant_permission = 2131951845;

    public static final int half_steps = 2131951846;

    public static final int handedness = 2131951847;

    public static final int handedness_left_handed = 2131951848;

    public static final int handedness_right_handed = 2131951849;

    public static final int hateful_abusive_content = 2131951850;

    public static final int heads_up = 2131951851;

    public static final int hide_bottom_nav = 2131951852;

    public static final int hide_bottom_nav_desc = 2131951853;

    public static final int history = 2131951855;

    public static final int how_to_read_strum_pattern = 2131951856;

    public static final int inconsolata_regular = 2131951863;

    public static final int install_ukulele_app = 2131951864;

    public static final int intermediate = 2131951865;

    public static final int intro_fifth_subtitle = 2131951866;

    public static final int intro_fifth_title = 2131951867;

    public static final int intro_first_subtitle = 2131951868;

    public static final int intro_first_title = 2131951869;

    public static final int intro_fourth_subtitle = 2131951870;

    public static final int intro_fourth_title = 2131951871;

    public static final int intro_second_subtitle = 2131951872;

    public static final int intro_second_title = 2131951873;

    public static final int intro_third_subtitle = 2131951874;

    public static final int intro_third_title = 2131951875;

    public static final int language = 2131951877;

    public static final int language_chinese = 2131951878;

    public static final int language_czech = 2131951879;

    public static final int language_english = 2131951880;

    public static final int language_filipino = 2131951881;

    public static final int language_french = 2131951882;

    public static final int language_german = 2131951883;

    public static final int language_indonesian = 2131951884;

    public static final int language_italian = 2131951885;

    public static final int language_japanese = 2131951886;

    public static final int language_korean = 2131951887;

    public static final int language_malay = 2131951888;

    public static final int language_polish = 2131951889;

    public static final int language_portuguese = 2131951890;

    public static final int language_russian = 2131951891;

    public static final int language_spanish = 2131951892;

    public static final int language_thai = 2131951893;

    public static final int language_vietnamese = 2131951894;

    public static final int leave_without_saving = 2131951895;

    public static final int lessons = 2131951896;

    public static final int load_more = 2131951897;

    public static final int loading = 2131951898;

    public static final int log_in = 2131951899;

    public static final int log_in_to_add_friend = 2131951900;

    public static final int logging_in = 2131951901;

    public static final int login = 2131951902;

    public static final int login_your_account = 2131951903;

    public static final int logout = 2131951904;

    public static final int logout_prompt = 2131951905;

    public static final int long_text = 2131951906;

    public static final int love_this_app = 2131951907;

    public static final int male = 2131951925;

    public static final int member_since = 2131951956;

    public static final int message = 2131951957;

    public static final int monthly = 2131951958;

    public static final int more_by_this_artist = 2131951959;

    public static final int more_songs = 2131951960;

    public static final int more_tabs_artist = 2131951961;

    public static final int most_bookmarked = 2131951962;

    public static final int my_feed = 2131952029;

    public static final int my_lists = 2131952030;

    public static final int my_tabs = 2131952031;

    public static final int n_a = 2131952032;

    public static final int new_avatar_set = 2131952038;

    public static final int new_password_sent = 2131952040;

    public static final int new_tabs_custom_header_text = 2131952041;

    public static final int next_notification = 2131952042;

    public static final int no = 2131952043;

    public static final int no_comments = 2131952044;

    public static final int no_favorite_artists = 2131952045;

    public static final int no_internt_connection = 2131952046;

    public static final int no_my_tabs = 2131952047;

    public static final int no_new_tabs = 2131952048;

    public static final int no_tabs = 2131952049;

    public static final int no_tabs_in_songbook = 2131952050;

    public static final int no_thanks = 2131952051;

    public static final int not_available = 2131952052;

    public static final int not_logged_in = 2131952053;

    public static final int nothing_to_show = 2131952054;

    public static final int notification_alert_content = 2131952055;

    public static final int notification_alert_title = 2131952056;

    public static final int notification_channel_description = 2131952057;

    public static final int notification_channel_name = 2131952058;

    public static final int notification_frequency_day = 2131952059;

    public static final int notification_frequency_month = 2131952060;

    public static final int notification_frequency_week = 2131952061;

    public static final int notification_message_day = 2131952062;

    public static final int notification_message_days = 2131952063;

    public static final int notification_message_empty = 2131952064;

    public static final int notifications = 2131952065;

    public static final int notifications_info = 2131952066;

    public static final int nova_mono_regular = 2131952070;

    public static final int nudity_sexual_content = 2131952071;

    public static final int ok = 2131952080;

    public static final int open_settings = 2131952081;

    public static final int other = 2131952082;

    public static final int overall = 2131952083;

    public static final int paid_subscription_subtitle = 2131952084;

    public static final int paid_subscription_title = 2131952085;

    public static final int part_full = 2131952086;

    public static final int part_intro = 2131952087;

    public static final int part_riff = 2131952088;

    public static final int part_short = 2131952089;

    public static final int part_solo = 2131952090;

    public static final int password = 2131952091;

    public static final int password_empty = 2131952092;

    public static final int password_error_message = 2131952093;

    public static final int pending_tabs_checked = 2131952099;

    public static final int pick_a_color = 2131952100;

    public static final int pin_chords_to_top = 2131952104;

    public static final int pin_chords_to_top_summary = 2131952105;

    public static final int please_activate_account = 2131952106;

    public static final int please_select_image = 2131952107;

    public static final int popular_songs = 2131952108;

    public static final int premium = 2131952109;

    public static final int premium_activated = 2131952110;

    public static final int premium_deactivated = 2131952111;

    public static final int press_again_to_exit = 2131952112;

    public static final int prevent_screen_lock = 2131952113;

    public static final int prevent_screen_lock_summary = 2131952114;

    public static final int privacy_policy = 2131952115;

    public static final int privacy_policy_message = 2131952116;

    public static final int profile = 2131952117;

    public static final int profile_update_error = 2131952118;

    public static final int profile_updated = 2131952119;

    public static final int project_id = 2131952120;

    public static final int random = 2131952121;

    public static final int random_tabs = 2131952122;

    public static final int ranked = 2131952123;

    public static final int ranked_number = 2131952124;

    public static final int rate_failed = 2131952125;

    public static final int rate_successful = 2131952126;

    public static final int rate_updated = 2131952127;

    public static final int rating_content = 2131952128;

    public static final int ratings = 2131952129;

    public static final int rejected = 2131952130;

    public static final int remember_scroll_speed = 2131952131;

    public static final int remember_scroll_speed_summary = 2131952132;

    public static final int remove_ads = 2131952133;

    public static final int remove_ads_week = 2131952134;

    public static final int remove_avatar = 2131952135;

    public static final int remove_from_history = 2131952136;

    public static final int remove_personal_version = 2131952137;

    public static final int removed_from_favorites = 2131952138;

    public static final int report_content = 2131952139;

    public static final int report_content_message = 2131952140;

    public static final int report_user = 2131952141;

    public static final int reset_your_password = 2131952142;

    public static final int restart = 2131952143;

    public static final int roboto_bold = 2131952144;

    public static final int roboto_medium = 2131952145;

    public static final int roboto_mono = 2131952146;

    public static final int roboto_regular = 2131952147;

    public static final int rss_link = 2131952148;

    public static final int save = 2131952156;

    public static final int save_bandwidth = 2131952157;

    public static final int save_bandwidth_summary = 2131952158;

    public static final int save_tab = 2131952159;

    public static final int saved_tab = 2131952160;

    public static final int scroll_speed = 2131952161;

    public static final int scroll_speed_current_value = 2131952162;

    public static final int scroll_speed_dialog_title = 2131952163;

    public static final int search = 2131952164;

    public static final int search_my_tabs = 2131952166;

    public static final int search_results = 2131952167;

    public static final int search_songbook = 2131952168;

    public static final int send = 2131952172;

    public static final int settings = 2131952173;

    public static final int share_via = 2131952174;

    public static final int sign_up = 2131952177;

    public static final int signup = 2131952178;

    public static final int similar_artists = 2131952179;

    public static final int similar_songs = 2131952180;

    public static final int skip = 2131952181;

    public static final int socket_timeout_message = 2131952182;

    public static final int something_went_wrong = 2131952183;

    public static final int song_title = 2131952184;

    public static final int songbook = 2131952185;

    public static final int songbook_by_artist = 2131952186;

    public static final int songbook_by_artist_default = 2131952187;

    public static final int songbook_by_song_title = 2131952188;

    public static final int songbook_display = 2131952189;

    public static final int soundcloud_link = 2131952190;

    public static final int spam = 2131952191;

    public static final int spotify_desc = 2131952192;

    public static final int start = 2131952193;

    public static final int stats = 2131952194;

    public static final int step_property = 2131952196;

    public static final int storage_permission_description = 2131952197;

    public static final int strum_pattern = 2131952198;

    public static final int strumming_patterns = 2131952199;

    public static final int strumming_patterns_button = 2131952200;

    public static final int strumming_patterns_message = 2131952201;

    public static final int submit_report = 2131952202;

    public static final int subscribe = 2131952203;

    public static final int subscription_canceled = 2131952204;

    public static final int subscription_text = 2131952205;

    public static final int support_email = 2131952206;

    public static final int sync = 2131952207;

    public static final int sync_with_previous_version = 2131952208;

    public static final int sync_your_songbook = 2131952209;

    public static final int syncing = 2131952210;

    public static final int tab_chords = 2131952211;

    public static final int tab_info = 2131952212;

    public static final int tab_info_tags = 2131952213;

    public static final int tab_preferences = 2131952214;

    public static final int tab_removed = 2131952215;

    public static final int tab_saved = 2131952216;

    public static final int tabs = 2131952217;

    public static final int tabs_rated = 2131952218;

    public static final int tabs_temp = 2131952219;

    public static final int terms_of_service = 2131952220;

    public static final int text_empty = 2131952221;

    public static final int time = 2131952222;

    public static final int title = 2131952223;

    public static final int title_disabled_notifications = 2131952224;

    public static final int tool_not_found = 2131952225;

    public static final int top_artists = 2131952226;

    public static final int top_tabs = 2131952227;

    public static final int tops = 2131952228;

    public static final int touch_to_rate = 2131952229;

    public static final int transpose = 2131952230;

    public static final int try_again = 2131952231;

    public static final int tuner = 2131952232;

    public static final int twitter_link = 2131952233;

    public static final int type_chords = 2131952234;

    public static final int type_mix = 2131952235;

    public static final int type_tab = 2131952236;

    public static final int ubuntu_mono_regular = 2131952237;

    public static final int ukecoins_count = 2131952238;

    public static final int ukulele_app_chords = 2131952239;

    public static final int ukulele_app_tuner = 2131952240;

    public static final int ukulele_tuning = 2131952241;

    public static final int unknown_difficulty = 2131952242;

    public static final int upload_avatar = 2131952243;

    public static final int user_name_temp = 2131952244;

    public static final int user_profile = 2131952245;

    public static final int username = 2131952246;

    public static final int username_empty = 2131952247;

    public static final int username_error_alphanumeric = 2131952248;

    public static final int username_error_message = 2131952249;

    public static final int version_info = 2131952250;

    public static final int view_profile = 2131952251;

    public static final int visit_website_add_infos = 2131952252;

    public static final int watch_video = 2131952253;

    public static final int weekly = 2131952255;

    public static final int welcome = 2131952256;

    public static final int welcome_back = 2131952257;

    public static final int welcome_message = 2131952258;

    public static final int yes = 2131952259;

    public static final int you_must_be_logged_in = 2131952260;

    public static final int you_need_more_uke = 2131952261;

    public static final int your_report_submitted = 2131952262;

    private string() {}
  }

  public static final class style {
    public static final int AppTextView = 2132017163;

    public static final int AppTheme = 2132017164;

    public static final int ArtistTheme = 2132017165;

    public static final int ChordImage = 2132017450;

    public static final int CropTheme = 2132017451;

    public static final int CustomDialog = 2132017452;

    public static final int DrawerArrowStyle = 2132017454;

    public static final int DrawerExpandableFilterItem = 2132017455;

    public static final int EntryEditText = 2132017456;

    public static final int EntryTheme = 2132017457;

    public static final int FragmentWindow = 2132017458;

    public static final int FullWidthEditText = 2132017459;

    public static final int IntroDescriptionText = 2132017460;

    public static final int MSV_ImageButton = 2132017467;

    public static final int MainActivityTheme = 2132017468;

    public static final int MaterialSearchViewStyle = 2132017489;

    public static final int NoPaddingToolbar = 2132017496;

    public static final int PrimaryButton1 = 2132017511;

    public static final int PrimaryButton2 = 2132017512;

    public static final int RatingBar = 2132017513;

    public static final int SearchResultItem = 2132017531;

    public static final int SocialIcon = 2132017623;

    public static final int SplashTheme = 2132017624;

    public static final int TabFooterLabel = 2132017625;

    public static final int TabToolbarSubtitle = 2132017626;

    public static final int TabToolbarTitle = 2132017627;

    public static final int ToolBarStyle = 2132018004;

    public static final int ToolbarThemeMain = 2132018005;

    public static final int UserProfileTheme = 2132018006;

    private style() {}
  }

  public static final class styleable {
    public static final int Crouton_primaryText = 0x00000000;

    public static final int EmptyView_description = 0x00000000;

    public static final int FontChooserView_font_asset = 0x00000000;

    public static final int HeaderInfoView_header_icon = 0x00000000;

    public static final int HeaderInfoView_header_primary_text = 0x00000001;

    public static final int HeaderInfoView_header_secondary_text = 0x00000002;

    public static final int MaterialSearchView_android_hint = 0x00000002;

    public static final int MaterialSearchView_android_inputType = 0x00000003;

    public static final int MaterialSearchView_android_textColor = 0x00000000;

    public static final int MaterialSearchView_android_textColorHint = 0x00000001;

    public static final int MaterialSearchView_searchBackIcon = 0x00000004;

    public static final int MaterialSearchView_searchBackground = 0x00000005;

    public static final int MaterialSearchView_searchCloseIcon = 0x00000006;

    public static final int MaterialSearchView_searchSuggestionBackground = 0x00000007;

    public static final int MaterialSearchView_searchSuggestionIcon = 0x00000008;

    public static final int MaterialSearchView_searchVoiceIcon = 0x00000009;

    public static final int PageIndicatorView_piv_animationDuration = 0x00000000;

    public static final int PageIndicatorView_piv_animationType = 0x00000001;

    public static final int PageIndicatorView_piv_autoVisibility = 0x00000002;

    public static final int PageIndicatorView_piv_count = 0x00000003;

    public static final int PageIndicatorView_piv_dynamicCount = 0x00000004;

    public static final int PageIndicatorView_piv_fadeOnIdle = 0x00000005;

    public static final int PageIndicatorView_piv_idleDuration = 0x00000006;

    public static final int PageIndicatorView_piv_interactiveAnimation = 0x00000007;

    public static final int PageIndicatorView_piv_orientation = 0x00000008;

    public static final int PageIndicatorView_piv_padding = 0x00000009;

    public static final int PageIndicatorView_piv_radius = 0x0000000a;

    public static final int PageIndicatorView_piv_rtl_mode = 0x0000000b;

    public static final int PageIndicatorView_piv_scaleFactor = 0x0000000c;

    public static final int PageIndicatorView_piv_select = 0x0000000d;

    public static final int PageIndicatorView_piv_selectedColor = 0x0000000e;

    public static final int PageIndicatorView_piv_strokeWidth = 0x0000000f;

    public static final int PageIndicatorView_piv_unselectedColor = 0x00000010;

    public static final int PageIndicatorView_piv_viewPager = 0x00000011;

    public static final int ProfileItemList_itemImage = 0x00000000;

    public static final int ProfileItemList_itemTitle = 0x00000001;

    public static final int ProfileItemList_itemValue = 0x00000002;

    public static final int ProgressLayout_progressColor = 0x00000000;

    public static final int ScaleLayout_backgroundPicture = 0x00000000;

    public static final int[] Crouton = {
      2130969695
    };

    public static final int[] EmptyView = {
      2130969037
    };

    public static final int[] FontChooserView = {
      2130969208
    };

    public static final int[] HeaderInfoView = {
      2130969221, 2130969222, 2130969223
    };

    public static final int[] MaterialSearchView = {
      16842904, 16842906, 16843088, 16843296,
      2130969732, 2130969733, 2130969734, 2130969738, 2130969739,
      2130969741
    };

    public static final int[] PageIndicatorView = {
      2130969662, 2130969663, 2130969664, 2130969665, 2130969666,
      2130969667, 2130969668, 2130969669, 2130969670, 2130969671,
      2130969672, 2130969673, 2130969674, 2130969675, 2130969676,
      2130969677, 2130969678, 2130969679
    };

    public static final int[] ProfileItemList = {
      2130969295, 2130969317, 2130969318
    };

    public static final int[] ProgressLayout = {
      2130969698
    };

    public static final int[] ScaleLayout = {
      2130968658
    };

    private styleable() {}
  }
}
