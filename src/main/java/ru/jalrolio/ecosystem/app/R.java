package ru.jalrolio.ecosystem.app;

public final class R {
  private R() {}

  public static final class color {
    public static int ic_launcher_background=0x7f05006a;


    public static int splashscreen_background=0x7f050283;

    public static int statusBar_background=0x7f050284;

    private color() {}
  }

  public static final class drawable {
    public static int bg_window_preview=0x7f07007a;

    public static int fact01=0x7f0700a2;

    public static int fact02=0x7f0700a3;

    public static int fact03=0x7f0700a4;

    public static int fact04=0x7f0700a5;

    public static int google_play_button=0x7f0700a7;

    public static int ic_3d=0x7f0700aa;

    public static int ic_3d_arrow_left=0x7f0700ab;

    public static int ic_3d_arrow_right=0x7f0700ac;

    public static int ic_3d_touch=0x7f0700ad;

    public static int ic_add_saved=0x7f0700ae;

    public static int ic_applications_to_details=0x7f0700af;

    public static int ic_arrow_right=0x7f0700b1;

    public static int ic_arrow_right_blue=0x7f0700b2;

    public static int ic_bullit=0x7f0700b3;

    public static int ic_calculator=0x7f0700b4;

    public static int ic_cancel_grey=0x7f0700bb;

    public static int ic_catalog=0x7f0700bc;

    public static int ic_category_accessories=0x7f0700bd;

    public static int ic_category_sections=0x7f0700be;

    public static int ic_category_solutions=0x7f0700bf;

    public static int ic_checkmark=0x7f0700c0;

    public static int ic_checkmark_green=0x7f0700c1;

    public static int ic_close=0x7f0700c4;

    public static int ic_contacts_arrow_down=0x7f0700c5;

    public static int ic_contacts_arrow_up=0x7f0700c6;

    public static int ic_contacts_mail=0x7f0700c7;

    public static int ic_contacts_phone=0x7f0700c8;

    public static int ic_contacts_phone2=0x7f0700c9;

    public static int ic_contacts_site=0x7f0700ca;

    public static int ic_edit=0x7f0700cb;

    public static int ic_empty_data=0x7f0700cc;

    public static int ic_error_auth=0x7f0700cd;

    public static int ic_exception=0x7f0700d1;

    public static int ic_eye=0x7f0700d2;

    public static int ic_eye_off=0x7f0700d3;

    public static int ic_failed=0x7f0700d4;

    public static int ic_feature_defend=0x7f0700d5;

    public static int ic_feature_efficiency=0x7f0700d6;

    public static int ic_feature_gallery=0x7f0700d7;

    public static int ic_feature_security=0x7f0700d8;

    public static int ic_feature_silence=0x7f0700d9;

    public static int ic_geolocation=0x7f0700da;

    public static int ic_gps=0x7f0700db;

    public static int ic_image_crashed=0x7f0700dc;

    public static int ic_indicator_status_application=0x7f0700dd;

    public static int ic_launcher_background=0x7f0700df;

    public static int ic_launcher_foreground=0x7f0700e0;

    public static int ic_location=0x7f0700e1;

    public static int ic_mail=0x7f0700e5;

    public static int ic_main=0x7f0700e6;

    public static int ic_measurer=0x7f0700e7;

    public static int ic_no_internet=0x7f0700ec;

    public static int ic_open=0x7f0700ed;

    public static int ic_play_store=0x7f0700ee;

    public static int ic_plus=0x7f0700ef;

    public static int ic_preview_arrow_down=0x7f0700f0;

    public static int ic_preview_arrow_left=0x7f0700f1;

    public static int ic_preview_arrow_right=0x7f0700f2;

    public static int ic_preview_arrow_up=0x7f0700f3;

    public static int ic_preview_line_horizontal=0x7f0700f4;

    public static int ic_preview_line_vertical=0x7f0700f5;

    public static int ic_profile=0x7f0700f6;

    public static int ic_profile_delete=0x7f0700f7;

    public static int ic_profile_edit=0x7f0700f8;

    public static int ic_profile_education=0x7f0700f9;

    public static int ic_profile_exit=0x7f0700fa;

    public static int ic_profile_my_application=0x7f0700fb;

    public static int ic_profile_my_constructions=0x7f0700fc;

    public static int ic_profile_service=0x7f0700fd;

    public static int ic_question=0x7f0700fe;

    public static int ic_route_to_interactive=0x7f0700ff;

    public static int ic_success=0x7f070101;

    public static int ic_support=0x7f070102;

    public static int ic_thin_gray_plus=0x7f070103;

    public static int ic_trash=0x7f070104;

    public static int ic_veka_auth_logo=0x7f070105;

    public static int img_category_sections=0x7f070108;

    public static int img_category_solutions=0x7f070109;

    public static int img_main_background=0x7f07010a;

    public static int img_main_cover=0x7f07010b;

    public static int img_section_examples=0x7f07010c;

    public static int logo_veka=0x7f07010e;

    public static int stroke_arrow_down=0x7f07015f;

    public static int stroke_arrow_right=0x7f070160;

    public static int stroke_arrow_up=0x7f070161;

    public static int triangle_down=0x7f070168;

    private drawable() {}
  }

  public static final class font {
    public static int veka_cera_bold=0x7f080000;

    public static int veka_cera_light=0x7f080001;

    public static int veka_cera_normal=0x7f080002;

    private font() {}
  }

  public static final class id {
    public static int main_navigation=0x7f0900e2;

    private id() {}
  }

  public static final class layout {
    public static int activity_root=0x7f0c001c;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f0e0000;

    public static int ic_launcher_background=0x7f0e0001;

    public static int ic_launcher_round=0x7f0e0002;

    private mipmap() {}
  }

  public static final class navigation {
    public static int main_navigation=0x7f0f0000;

    private navigation() {}
  }

  public static final class string {
    public static int alert_cancel=0x7f120025;

    public static int alert_cityDefinition=0x7f120026;

    public static int alert_delete=0x7f120027;

    public static int alert_dontCanSendMail=0x7f120028;

    public static int alert_error=0x7f120029;

    public static int alert_maxSymbols=0x7f12002a;

    public static int alert_ok=0x7f12002b;

    public static int alert_retry=0x7f12002c;

    public static int alert_search=0x7f12002d;

    public static int alert_sendError=0x7f12002e;

    public static int alert_well=0x7f12002f;

    public static int alert_well_try=0x7f120030;

    public static int app_name=0x7f120032;

    public static int application_accessoires=0x7f120034;

    public static int application_basicInformation=0x7f120035;

    public static int application_client_name=0x7f120036;

    public static int application_color=0x7f120037;

    public static int application_comment=0x7f120038;

    public static int application_doubleGlazed=0x7f120039;

    public static int application_emptyStateConstruction=0x7f12003a;

    public static int application_noData=0x7f12003b;

    public static int application_notLead=0x7f12003c;

    public static int application_partner_contractNumber=0x7f12003d;

    public static int application_partner_mail=0x7f12003e;

    public static int application_partner_name=0x7f12003f;

    public static int application_partner_number=0x7f120040;

    public static int application_profile=0x7f120041;

    public static int application_profileLamination=0x7f120042;

    public static int application_size=0x7f120043;

    public static int application_type_maintenance=0x7f120044;

    public static int application_type_manufacturing=0x7f120045;

    public static int application_user_city=0x7f120046;

    public static int application_user_created=0x7f120047;

    public static int application_user_email=0x7f120048;

    public static int application_user_name=0x7f120049;

    public static int application_user_number=0x7f12004a;

    public static int application_windowsNumber=0x7f12004b;

    public static int applications_buttons_inProgress=0x7f12004d;

    public static int applications_buttons_new=0x7f12004e;

    public static int applications_buttons_notLead=0x7f12004f;

    public static int applications_buttons_takeInProgress=0x7f120050;

    public static int applications_createButton=0x7f120051;

    public static int applications_emptyTitle=0x7f120052;

    public static int applications_emptyTitleNew=0x7f120053;

    public static int applications_emptyTitleNotLid=0x7f120054;

    public static int applications_emptyTitleProgress=0x7f120055;

    public static int applications_status_completed=0x7f120056;

    public static int applications_status_inProgress=0x7f120057;

    public static int applications_status_new=0x7f120058;

    public static int applications_status_rejected=0x7f120059;

    public static int applications_table_city=0x7f12005a;

    public static int applications_table_contract=0x7f12005b;

    public static int applications_table_creationDate=0x7f12005c;

    public static int applications_table_identifier=0x7f12005d;

    public static int applications_table_partner=0x7f12005e;

    public static int applications_table_status=0x7f12005f;

    public static int applications_table_title=0x7f120060;

    public static int applications_table_tooltipText=0x7f120061;

    public static int applications_table_type=0x7f120062;

    public static int applications_type_maintenance=0x7f120063;

    public static int applications_type_manufacturing=0x7f120064;

    public static int auth_alert_success_button=0x7f120065;

    public static int auth_create=0x7f120066;

    public static int auth_email=0x7f120067;

    public static int auth_failedCreateAccount=0x7f120068;

    public static int auth_log_in=0x7f120069;

    public static int auth_login_as_partner=0x7f12006a;

    public static int auth_login_for_partners=0x7f12006b;

    public static int auth_login_to_account=0x7f12006c;

    public static int auth_navTitle=0x7f12006d;

    public static int auth_new_account=0x7f12006e;

    public static int auth_onboarding_to_app=0x7f12006f;

    public static int auth_password=0x7f120070;

    public static int auth_policyFifth=0x7f120071;

    public static int auth_policyFirst=0x7f120072;

    public static int auth_policyFourth=0x7f120073;

    public static int auth_policySecond=0x7f120074;

    public static int auth_policySix=0x7f120075;

    public static int auth_policyThird=0x7f120076;

    public static int auth_recoverPassword_changePassword=0x7f120078;

    public static int auth_recoverPassword_newPassword=0x7f120079;

    public static int auth_recoverPassword_passwordChanged=0x7f12007a;

    public static int auth_recoverPassword_sendLink=0x7f12007b;

    public static int auth_recoverPassword_subtitleOne=0x7f12007c;

    public static int auth_recoverPassword_subtitleTwo=0x7f12007d;

    public static int auth_recover_password=0x7f120077;

    public static int auth_repeat_password=0x7f12007e;

    public static int auth_tryAgain=0x7f12007f;

    public static int auth_tryRegisterAgain=0x7f120080;

    public static int auth_userNotFound=0x7f120081;

    public static int calculator_addingConstruction=0x7f12008b;

    public static int calculator_adding_toolbar_title=0x7f12008a;

    public static int calculator_authorizedDialog_authorize=0x7f12008c;

    public static int calculator_authorizedDialog_title=0x7f12008d;

    public static int calculator_block_constructions_title=0x7f12008e;

    public static int calculator_createWindow=0x7f12008f;

    public static int calculator_creation_toolbar_title=0x7f120090;

    public static int calculator_deleteDialog_message=0x7f120091;

    public static int calculator_deleteDialog_title=0x7f120092;

    public static int calculator_emptyConstructionLists=0x7f120094;

    public static int calculator_emptyConstruction_name=0x7f120093;

    public static int calculator_emptyList=0x7f120095;

    public static int calculator_mm=0x7f120096;

    public static int calculator_parameters_construcationSize=0x7f120097;

    public static int calculator_parameters_doubleGlazing=0x7f120098;

    public static int calculator_parameters_fittings=0x7f120099;

    public static int calculator_parameters_height=0x7f12009a;

    public static int calculator_parameters_houseType=0x7f12009b;

    public static int calculator_parameters_lamination=0x7f12009c;

    public static int calculator_parameters_mosquitoNet=0x7f12009d;

    public static int calculator_parameters_name=0x7f12009e;

    public static int calculator_parameters_sash=0x7f12009f;

    public static int calculator_parameters_sashFourth=0x7f1200a0;

    public static int calculator_parameters_sashOne=0x7f1200a1;

    public static int calculator_parameters_sashSecond=0x7f1200a2;

    public static int calculator_parameters_sashThird=0x7f1200a3;

    public static int calculator_parameters_sashes=0x7f1200a4;

    public static int calculator_parameters_section=0x7f1200a5;

    public static int calculator_parameters_typeSash=0x7f1200a6;

    public static int calculator_parameters_width=0x7f1200a7;

    public static int calculator_parameters_windowebb=0x7f1200a8;

    public static int calculator_parameters_windowsill=0x7f1200a9;

    public static int calculator_parameters_windowslope=0x7f1200aa;

    public static int calculator_priceCalculation=0x7f1200ab;

    public static int calculator_removeWindow=0x7f1200ac;

    public static int calculator_saveChanges=0x7f1200ad;

    public static int calculator_showAll=0x7f1200ae;

    public static int calculator_toolbar_delete=0x7f1200af;

    public static int calculator_toolbar_save=0x7f1200b0;

    public static int calculator_toolbar_saveChanges=0x7f1200b1;

    public static int catalog_categories=0x7f1200ba;

    public static int catalog_categories_accessoriesSubtitle=0x7f1200bb;

    public static int catalog_categories_accessoriesTitle=0x7f1200bc;

    public static int catalog_categories_sectionsSubtitle=0x7f1200bd;

    public static int catalog_categories_sectionsTitle=0x7f1200be;

    public static int catalog_categories_solutionsSubtitle=0x7f1200bf;

    public static int catalog_categories_solutionsTitle=0x7f1200c0;

    public static int catalog_discounts=0x7f1200c1;

    public static int catalog_discounts_info=0x7f1200c2;

    public static int catalog_discounts_title=0x7f1200c3;

    public static int catalog_faqs_noAnswer=0x7f1200c4;

    public static int catalog_faqs_title=0x7f1200c5;

    public static int catalog_help_info=0x7f1200c6;

    public static int catalog_help_name=0x7f1200c7;

    public static int catalog_help_number=0x7f1200c8;

    public static int catalog_help_policy_fifth=0x7f1200c9;

    public static int catalog_help_policy_first=0x7f1200ca;

    public static int catalog_help_policy_fourth=0x7f1200cb;

    public static int catalog_help_policy_second=0x7f1200cc;

    public static int catalog_help_policy_third=0x7f1200cd;

    public static int catalog_help_send=0x7f1200ce;

    public static int catalog_help_success=0x7f1200cf;

    public static int catalog_help_title=0x7f1200d0;

    public static int chooseSections_header_button=0x7f1200e3;

    public static int chooseSections_header_cancel=0x7f1200e4;

    public static int chooseSections_header_selectAll=0x7f1200e5;

    public static int chooseSections_header_title=0x7f1200e6;

    public static int chooseSolutions_header_button=0x7f1200e7;

    public static int chooseSolutions_header_cancel=0x7f1200e8;

    public static int chooseSolutions_header_selectAll=0x7f1200e9;

    public static int chooseSolutions_header_title=0x7f1200ea;

    public static int com_google_firebase_crashlytics_mapping_file_id=0x7f1200f1;

    public static int common_addComparison=0x7f1200f2;

    public static int common_back=0x7f1200f3;

    public static int common_cancel=0x7f1200f4;

    public static int common_choose=0x7f1200f5;

    public static int common_citySearch_country=0x7f1200f6;

    public static int common_development_description=0x7f1200f7;

    public static int common_empty_description=0x7f1200f8;

    public static int common_location_failed=0x7f1200f9;

    public static int common_next=0x7f1200fa;

    public static int common_permissions_location_denySubtitle=0x7f1200fb;

    public static int common_permissions_location_denyTitle=0x7f1200fc;

    public static int common_permissions_location_goSettings=0x7f1200fd;

    public static int common_policy_fifth=0x7f1200fe;

    public static int common_policy_first=0x7f1200ff;

    public static int common_policy_fourth=0x7f120100;

    public static int common_policy_second=0x7f120101;

    public static int common_policy_third=0x7f120102;

    public static int common_refreshPage=0x7f120103;

    public static int common_removeComparison=0x7f120104;

    public static int compare=0x7f12012b;

    public static int compare_addNew=0x7f12012c;

    public static int compare_alert_title=0x7f12012d;

    public static int compare_button_clearly=0x7f12012e;

    public static int compare_characteristics=0x7f12012f;

    public static int compare_onlyDifferences=0x7f120130;

    public static int confirmAccount_confirm=0x7f12014b;

    public static int confirmAccount_send=0x7f12014c;

    public static int constructionType_list_title=0x7f12014d;

    public static int constructions_draftConstructions_title=0x7f120155;

    public static int constructions_openDetails=0x7f120156;

    public static int constructions_savedConstructions_title=0x7f120157;

    public static int constructions_table_fittings=0x7f120158;

    public static int constructions_table_name=0x7f120159;

    public static int constructions_table_number=0x7f12015a;

    public static int constructions_table_section=0x7f12015b;

    public static int constructions_table_type=0x7f12015c;

    public static int constructions_tooltip_message=0x7f12015d;

    public static int contacts_coordinate=0x7f12015e;

    public static int contacts_copyToClipboard=0x7f12015f;

    public static int contacts_correspondence=0x7f120160;

    public static int contacts_info=0x7f120161;

    public static int contacts_title=0x7f120162;

    public static int createApplication_for_calculation=0x7f120179;

    public static int createApplication_removeConstructionSubtittle=0x7f12017a;

    public static int createApplication_removeConstructionTittle=0x7f12017b;

    public static int createApplication_stageOne_city=0x7f12017c;

    public static int createApplication_stageOne_contacts_title=0x7f12017d;

    public static int createApplication_stageOne_email=0x7f12017e;

    public static int createApplication_stageOne_name=0x7f12017f;

    public static int createApplication_stageOne_phoneNumber=0x7f120180;

    public static int createApplication_stageOne_prefferedContact=0x7f120181;

    public static int createApplication_stageOne_prefferedContactDialog_any=0x7f120182;

    public static int createApplication_stageOne_prefferedContactDialog_confirm=0x7f120183;

    public static int createApplication_stageOne_prefferedContactDialog_email=0x7f120184;

    public static int createApplication_stageOne_prefferedContactDialog_phone=0x7f120185;

    public static int createApplication_stageOne_subtitle=0x7f120186;

    public static int createApplication_stageSuccess_onMainScreen=0x7f120187;

    public static int createApplication_stageSuccess_subtitle=0x7f120188;

    public static int createApplication_stageSuccess_title=0x7f120189;

    public static int createApplication_stageThree_comment_placeholder=0x7f12018a;

    public static int createApplication_stageThree_comment_title=0x7f12018b;

    public static int createApplication_stageThree_sendRequest=0x7f12018c;

    public static int createApplication_stageThree_subtitle=0x7f12018d;

    public static int createApplication_stageTwo_addConstruction=0x7f12018e;

    public static int createApplication_stageTwo_addConstructionMethodDialog_create=0x7f12018f;

    public static int createApplication_stageTwo_addConstructionMethodDialog_saved=0x7f120190;

    public static int createApplication_stageTwo_addConstructionMethodDialog_title=0x7f120191;

    public static int createApplication_stageTwo_addManualy=0x7f120192;

    public static int createApplication_stageTwo_addSaved=0x7f120193;

    public static int createApplication_stageTwo_addWindow=0x7f120194;

    public static int createApplication_stageTwo_mosquitoNet=0x7f120195;

    public static int createApplication_stageTwo_options_title=0x7f120196;

    public static int createApplication_stageTwo_removeDialog_message=0x7f120197;

    public static int createApplication_stageTwo_removeDialog_positiveText=0x7f120198;

    public static int createApplication_stageTwo_removeDialog_title=0x7f120199;

    public static int createApplication_stageTwo_subtitle=0x7f12019a;

    public static int createApplication_step=0x7f12019b;

    public static int createApplication_stepArgs=0x7f12019c;

    public static int createApplication_title=0x7f12019d;

    public static int default_web_client_id=0x7f1201a3;

    public static int gcm_defaultSenderId=0x7f1201ab;

    public static int google_api_key=0x7f1201ac;

    public static int google_app_id=0x7f1201ad;

    public static int google_crash_reporting_api_key=0x7f1201ae;

    public static int google_storage_bucket=0x7f1201af;

    public static int image_crashed_message=0x7f1201b2;

    public static int interactivePage_doorHandleOptions=0x7f1201b5;

    public static int interactivePage_laminateOptions=0x7f1201b6;

    public static int interactiveSection_info=0x7f1201b7;

    public static int interactiveSection_title=0x7f1201b8;

    public static int locationDialog_granted=0x7f1201c7;

    public static int locationDialog_message=0x7f1201c8;

    public static int locationDialog_notGranted=0x7f1201c9;

    public static int locationDialog_title=0x7f1201ca;

    public static int main_button_text=0x7f1201d6;

    public static int main_fact_01=0x7f1201d7;

    public static int main_fact_02=0x7f1201d8;

    public static int main_fact_03=0x7f1201d9;

    public static int main_fact_04=0x7f1201da;

    public static int main_help_description=0x7f1201db;

    public static int main_help_title=0x7f1201dc;

    public static int menu_compareSystems=0x7f1201f3;

    public static int onbparding_first_text01=0x7f120254;

    public static int onbparding_first_text02=0x7f120255;

    public static int onbparding_first_text03=0x7f120256;

    public static int onbparding_first_text04=0x7f120257;

    public static int onbparding_first_text05=0x7f120258;

    public static int onbparding_first_text06=0x7f120259;

    public static int onbparding_first_title=0x7f12025a;

    public static int onbparding_second_text=0x7f12025b;

    public static int onbparding_second_title=0x7f12025c;

    public static int profile_aboutCompany=0x7f120262;

    public static int profile_authorizationButton=0x7f120263;

    public static int profile_changePassword=0x7f120264;

    public static int profile_changePassword_button=0x7f120265;

    public static int profile_changePassword_newPassword=0x7f120266;

    public static int profile_changePassword_oldPassword=0x7f120267;

    public static int profile_changePassword_repeatPassword=0x7f120268;

    public static int profile_changePassword_success_button=0x7f120269;

    public static int profile_changePassword_success_title=0x7f12026a;

    public static int profile_changePassword_title=0x7f12026b;

    public static int profile_chooseCity=0x7f12026c;

    public static int profile_city=0x7f12026d;

    public static int profile_contactInfo=0x7f12026e;

    public static int profile_contacts=0x7f12026f;

    public static int profile_dataOkTry=0x7f120270;

    public static int profile_dialog_cancel=0x7f120271;

    public static int profile_dialog_delete=0x7f120272;

    public static int profile_dialog_delete_account_partner_subtitle=0x7f120273;

    public static int profile_dialog_deleteAccountSubtitle=0x7f120274;

    public static int profile_dialog_deleteAccountSuccessfulSubtitle=0x7f120275;

    public static int profile_dialog_deleteAccountSuccessfulTitle=0x7f120276;

    public static int profile_dialog_deleteAccountTitle=0x7f120277;

    public static int profile_dialog_errorSubtitle=0x7f120278;

    public static int profile_dialog_errorTitle=0x7f120279;

    public static int profile_dialog_exit=0x7f12027a;

    public static int profile_dialog_inSettings=0x7f12027b;

    public static int profile_dialog_logOutSubtitle=0x7f12027c;

    public static int profile_dialog_logOutTitle=0x7f12027d;

    public static int profile_dialog_notGeolocationSubtitle=0x7f12027e;

    public static int profile_dialog_notGeolocationTitle=0x7f12027f;

    public static int profile_dialog_send=0x7f120280;

    public static int profile_editing=0x7f120281;

    public static int profile_emailForm=0x7f120282;

    public static int profile_emptyDealerList=0x7f120283;

    public static int profile_howContact=0x7f120284;

    public static int profile_mailingEmail=0x7f120285;

    public static int profile_myApplications=0x7f120286;

    public static int profile_myDesigns=0x7f120287;

    public static int profile_nameForm=0x7f120288;

    public static int profile_notificationSettings=0x7f120289;

    public static int profile_officialPartners=0x7f12028a;

    public static int profile_partnerLocationForm=0x7f12028b;

    public static int profile_partnerSubtitle=0x7f12028c;

    public static int profile_partnerTitle=0x7f12028d;

    public static int profile_personalInformation=0x7f12028e;

    public static int profile_phoneForm=0x7f12028f;

    public static int profile_saveButton=0x7f120290;

    public static int profile_security=0x7f120291;

    public static int profile_service=0x7f120292;

    public static int profile_title=0x7f120293;

    public static int profile_training=0x7f120294;

    public static int profile_unauthorized_signIn=0x7f120295;

    public static int profile_unauthorized_signUp=0x7f120296;

    public static int profile_unauthorized_subtitle=0x7f120297;

    public static int profile_unauthorized_title=0x7f120298;

    public static int profile_userInfo_city=0x7f120299;

    public static int profile_userInfo_email=0x7f12029a;

    public static int profile_userInfo_name=0x7f12029b;

    public static int profile_userInfo_noData=0x7f12029c;

    public static int profile_userInfo_phone=0x7f12029d;

    public static int project_id=0x7f12029e;

    public static int request_dataProtection=0x7f1202a1;

    public static int request_fail_alert_button_text=0x7f1202a2;

    public static int request_fail_alert_text=0x7f1202a3;

    public static int request_fail_alert_title=0x7f1202a4;

    public static int request_hint_name=0x7f1202a5;

    public static int request_hint_number=0x7f1202a6;

    public static int request_hint_wishes=0x7f1202a7;

    public static int request_maxLength=0x7f1202a8;

    public static int request_policy_fifth=0x7f1202a9;

    public static int request_policy_first=0x7f1202aa;

    public static int request_policy_fourth=0x7f1202ab;

    public static int request_policy_second=0x7f1202ac;

    public static int request_policy_third=0x7f1202ad;

    public static int request_send=0x7f1202ae;

    public static int request_subtitle=0x7f1202af;

    public static int request_success=0x7f1202b0;

    public static int request_success_info=0x7f1202b1;

    public static int request_success_ok=0x7f1202b2;

    public static int request_success_subtitle=0x7f1202b3;

    public static int request_success_title=0x7f1202b4;

    public static int request_title=0x7f1202b5;

    public static int savedConstructions_button_choose=0x7f1202b6;

    public static int savedConstructions_button_chosen=0x7f1202b7;

    public static int savedConstructions_empty_button=0x7f1202b8;

    public static int savedConstructions_empty_info=0x7f1202b9;

    public static int savedConstructions_empty_title=0x7f1202ba;

    public static int savedConstructions_fitting=0x7f1202bb;

    public static int savedConstructions_headerTitle=0x7f1202bc;

    public static int savedConstructions_noName=0x7f1202bd;

    public static int savedConstructions_number=0x7f1202be;

    public static int savedConstructions_section=0x7f1202bf;

    public static int savedConstructions_size=0x7f1202c0;

    public static int savedConstructions_type=0x7f1202c1;

    public static int section=0x7f1202c6;

    public static int sectionDetails_popup_message=0x7f1202de;

    public static int section_additionalInfo_title=0x7f1202c7;

    public static int section_calculator=0x7f1202c8;

    public static int section_characteristics=0x7f1202c9;

    public static int section_description_title=0x7f1202ca;

    public static int section_examples_subtitle=0x7f1202cb;

    public static int section_examples_title=0x7f1202cc;

    public static int section_help_about=0x7f1202cd;

    public static int section_help_button=0x7f1202ce;

    public static int section_help_title=0x7f1202cf;

    public static int section_lamination_title=0x7f1202d0;

    public static int section_popUp=0x7f1202d1;

    public static int section_sendForMeasurements=0x7f1202d2;

    public static int section_specification_combinationWidth=0x7f1202d3;

    public static int section_specification_heatResistance=0x7f1202d4;

    public static int section_specification_mountingWidth=0x7f1202d5;

    public static int section_specification_numberSealing=0x7f1202d6;

    public static int section_specification_rebateHeight=0x7f1202d7;

    public static int section_specification_sealColors=0x7f1202d8;

    public static int section_specification_sealMaterial=0x7f1202d9;

    public static int section_visualInfo_design=0x7f1202da;

    public static int section_visualInfo_energy=0x7f1202db;

    public static int section_visualInfo_noise=0x7f1202dc;

    public static int section_visualInfo_strength=0x7f1202dd;

    public static int sections_empty_description=0x7f1202df;

    public static int sections_empty_title=0x7f1202e0;

    public static int service_buttonText=0x7f1202e8;

    public static int service_city=0x7f1202e9;

    public static int service_companyAddress=0x7f1202ea;

    public static int service_companyName=0x7f1202eb;

    public static int service_contractDate=0x7f1202ec;

    public static int service_contractNumber=0x7f1202ed;

    public static int service_mailSubject=0x7f1202ee;

    public static int service_message=0x7f1202ef;

    public static int service_name=0x7f1202f0;

    public static int service_phone=0x7f1202f1;

    public static int solutionCategories_empty_title=0x7f1202f4;

    public static int solutionCategories_title=0x7f1202f5;

    public static int solutionDetails_actions_calculatorButton=0x7f1202f6;

    public static int solutionDetails_actions_measureButton=0x7f1202f7;

    public static int solutionDetails_help_button=0x7f1202f8;

    public static int solutionDetails_help_subtitle=0x7f1202f9;

    public static int solutionDetails_help_title=0x7f1202fa;

    public static int solutionDetails_specifications_accessories=0x7f1202fb;

    public static int solutionDetails_specifications_execution=0x7f1202fc;

    public static int solutionDetails_specifications_glass=0x7f1202fd;

    public static int solutionDetails_specifications_quantity=0x7f1202fe;

    public static int solutionDetails_specifications_section=0x7f1202ff;

    public static int solutionDetails_specifications_title=0x7f120300;

    public static int solutions_empty_title=0x7f120301;

    public static int supportTicket_email=0x7f120310;

    public static int supportTicket_info=0x7f120311;

    public static int supportTicket_message=0x7f120312;

    public static int supportTicket_name=0x7f120313;

    public static int supportTicket_phone=0x7f120314;

    public static int supportTicket_send=0x7f120315;

    public static int supportTicket_success=0x7f120316;

    public static int supportTicket_success_info=0x7f120317;

    public static int supportTicket_title=0x7f120318;

    public static int support_faq_findAnswer=0x7f120303;

    public static int support_faq_title=0x7f120304;

    public static int support_feedback_appStore=0x7f120305;

    public static int support_feedback_googlePlay=0x7f120306;

    public static int support_feedback_message=0x7f120307;

    public static int support_feedback_title=0x7f120308;

    public static int support_feedback_toStore=0x7f120309;

    public static int support_help_message=0x7f12030a;

    public static int support_help_sendButton=0x7f12030b;

    public static int support_help_title=0x7f12030c;

    public static int support_main_infoMessage=0x7f12030d;

    public static int support_main_question=0x7f12030e;

    public static int support_main_supportButton=0x7f12030f;

    public static int tab_calculator=0x7f120320;

    public static int tab_catalog=0x7f120321;

    public static int tab_main=0x7f120322;

    public static int tab_measurer=0x7f120323;

    public static int tab_profile=0x7f120324;

    public static int tab_support=0x7f120325;

    private string() {}
  }

  public static final class style {
    public static int AppTheme=0x7f130009;

    public static int AppTheme_Splash=0x7f13000a;

    private style() {}
  }
}
