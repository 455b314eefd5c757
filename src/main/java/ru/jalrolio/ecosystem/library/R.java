package ru.jalrolio.ecosystem.library;

public final class R {
    private R() {
    }

    public static final class string {
        public static int additionalInformation_accessories = 2131886108;
        public static int additionalInformation_fittings = 2131886109;
        public static int additionalInformation_functionality = 2131886110;
        public static int additionalInformation_glassUnit = 2131886111;
        public static int additionalInformation_heatTransferResistanceDescription = 2131886112;
        public static int additionalInformation_profileSystem = 2131886113;
        public static int additionalInformation_scope = 2131886114;
        public static int additionalInformation_seals = 2131886115;
        public static int additionalInformation_sprats = 2131886116;
        public static int application_changeStatusTitle = 2131886156;
        public static int auth_not_equal_password = 2131886210;
        public static int auth_recoverPassword_subtitleTimer = 2131886211;
        public static int catalog_contactNotFull = 2131886289;
        public static int catalog_emptyContact = 2131886290;
        public static int catalog_emptyName = 2131886291;
        public static int catalog_maxLength = 2131886292;
        public static int catalog_wrongContact = 2131886293;
        public static int catalog_wrongName = 2131886294;
        public static int characteristics_cellCount = 2131886298;
        public static int characteristics_colorWays = 2131886299;
        public static int characteristics_combinationWidth = 2131886300;
        public static int characteristics_doubleGlazedWindowHeight = 2131886301;
        public static int characteristics_energyEfficiency = 2131886302;
        public static int characteristics_fold = 2131886303;
        public static int characteristics_gasketMaterial = 2131886304;
        public static int characteristics_heatTransferResistance = 2131886305;
        public static int characteristics_mountingWidth = 2131886306;
        public static int choose_header_button = 2131886315;
        public static int common_error_action_good_title = 2131886341;
        public static int common_error_action_ok_try = 2131886342;
        public static int common_error_action_reload_title = 2131886343;
        public static int common_error_create_account_failed_info = 2131886344;
        public static int common_error_exception = 2131886503;
        public static int common_error_create_account_failed_title = 2131886345;
        public static int common_error_network_info = 2131886346;
        public static int common_error_network_title = 2131886347;
        public static int common_error_recovery_password_out_date_link_subtitle = 2131886348;
        public static int common_error_recovery_password_out_date_link_title = 2131886349;
        public static int common_error_recovery_password_user_not_found = 2131886350;
        public static int common_error_request_fail_subtitle = 2131886351;
        public static int common_error_request_fail_title = 2131886352;
        public static int common_error_saved_draft_info = 2131886353;
        public static int common_error_server_title = 2131886354;
        public static int common_error_server_user_not_found_info = 2131886355;
        public static int common_error_server_user_not_found_title = 2131886356;
        public static int common_error_unknown_info = 2131886357;
        public static int common_error_unknown_title = 2131886358;
        public static int common_from_mm = 2131886359;
        public static int common_mm = 2131886375;
        public static int compare_error_cannotLessTwoSystems = 2131886385;
        public static int compare_sectionChar_colorSolutions = 2131886386;
        public static int compare_sectionChar_combinationWidth = 2131886387;
        public static int compare_sectionChar_energyEfficiency = 2131886388;
        public static int compare_sectionChar_glassThickness = 2131886389;
        public static int compare_sectionChar_glassType = 2131886390;
        public static int compare_sectionChar_heatResistance = 2131886391;
        public static int compare_sectionChar_mountingWidth = 2131886392;
        public static int compare_sectionChar_numberCameras = 2131886393;
        public static int compare_sectionChar_numberSealing = 2131886394;
        public static int compare_sectionChar_rebateHeight = 2131886395;
        public static int compare_sectionChar_sealColors = 2131886396;
        public static int compare_sectionChar_sealMaterial = 2131886397;
        public static int compare_sectionChar_section = 2131886398;
        public static int compare_solutionChar_color = 2131886399;
        public static int compare_solutionChar_execution = 2131886400;
        public static int compare_solutionChar_fittingOptions = 2131886401;
        public static int compare_solutionChar_fittings = 2131886402;
        public static int compare_solutionChar_glass = 2131886403;
        public static int compare_solutionChar_handleColors = 2131886404;
        public static int compare_solutionChar_laminationOptions = 2131886405;
        public static int compare_solutionChar_numberOfCameras = 2131886406;
        public static int compare_solutionChar_sashOpening = 2131886407;
        public static int compare_solutionChar_section = 2131886408;
        public static int compare_title_sections = 2131886409;
        public static int compare_title_solutions = 2131886410;
        public static int construction_confirmDeletionMessage = 2131886414;
        public static int construction_confirmDeletionTitle = 2131886415;
        public static int construction_deletionTitle = 2131886416;
        public static int construction_emptyField = 2131886417;
        public static int construction_emptyName = 2131886418;
        public static int construction_needAuthorization = 2131886419;
        public static int construction_notAvailable = 2131886420;
        public static int contacts_khabarovsk_address = 2131886435;
        public static int contacts_khabarovsk_correspondence = 2131886436;
        public static int contacts_khabarovsk_email = 2131886437;
        public static int contacts_khabarovsk_latitude = 2131886438;
        public static int contacts_khabarovsk_longitude = 2131886439;
        public static int contacts_khabarovsk_mainNumber = 2131886440;
        public static int contacts_khabarovsk_title = 2131886441;
        public static int contacts_moscow_additionalNumber = 2131886442;
        public static int contacts_moscow_address = 2131886443;
        public static int contacts_moscow_correspondence = 2131886444;
        public static int contacts_moscow_email = 2131886445;
        public static int contacts_moscow_latitude = 2131886446;
        public static int contacts_moscow_longitude = 2131886447;
        public static int contacts_moscow_mainNumber = 2131886448;
        public static int contacts_moscow_title = 2131886449;
        public static int contacts_novosibirsk_address = 2131886450;
        public static int contacts_novosibirsk_correspondence = 2131886451;
        public static int contacts_novosibirsk_email = 2131886452;
        public static int contacts_novosibirsk_latitude = 2131886453;
        public static int contacts_novosibirsk_longitude = 2131886454;
        public static int contacts_novosibirsk_mainNumber = 2131886455;
        public static int contacts_novosibirsk_title = 2131886456;
        public static int createApplication_calculation = 2131886494;
        public static int createApplication_error_addConstruction = 2131886495;
        public static int createApplication_savedConstructions_confirmSelectionButton = 2131886496;
        public static int interactive_title = 2131886521;
        public static int interactive_title_sections = 2131886522;
        public static int interactive_title_solutions = 2131886523;
        public static int menu_accessories = 2131886580;
        public static int menu_addingConstruction = 2131886581;
        public static int menu_application = 2131886582;
        public static int menu_applicationNumber = 2131886583;
        public static int menu_applications = 2131886584;
        public static int menu_calculator = 2131886585;
        public static int menu_catalog = 2131886586;
        public static int menu_compareSections = 2131886587;
        public static int menu_compareSolutions = 2131886588;
        public static int menu_construction = 2131886589;
        public static int menu_contacts = 2131886590;
        public static int menu_createConstruction = 2131886591;
        public static int menu_education = 2131886592;
        public static int menu_examples = 2131886593;
        public static int menu_interactiveModel = 2131886594;
        public static int menu_myRequests = 2131886595;
        public static int menu_myWindows = 2131886596;
        public static int menu_officialDealers = 2131886597;
        public static int menu_profile = 2131886598;
        public static int menu_request = 2131886599;
        public static int menu_sections = 2131886600;
        public static int menu_service = 2131886601;
        public static int menu_solutionCategories = 2131886602;
        public static int support_emptyMessage = 2131886873;
        public static int support_errorMessage = 2131886874;
        public static int support_errorMessage_textLetter = 2131886875;
        public static int support_fillData = 2131886876;
        public static int support_sendErrorMessage = 2131886877;
        public static int validation_cityEmptySearch = 2131886890;
        public static int validation_cityNotOnList = 2131886891;
        public static int validation_dataNotEcual = 2131886892;
        public static int validation_dataTryAgain = 2131886893;
        public static int validation_emptyCity = 2131886894;
        public static int validation_emptyEmail = 2131886895;
        public static int validation_emptyField = 2131886896;
        public static int validation_emptyHeight = 2131886897;
        public static int validation_emptyName = 2131886898;
        public static int validation_emptyNewPassword = 2131886899;
        public static int validation_emptyOldPassword = 2131886900;
        public static int validation_emptyPassword = 2131886901;
        public static int validation_emptyPhone = 2131886902;
        public static int validation_emptyWidth = 2131886903;
        public static int validation_equalOldPassword = 2131886904;
        public static int validation_maxLength = 2131886905;
        public static int validation_notEqualPassword = 2131886906;
        public static int validation_wrongEmail = 2131886907;
        public static int validation_wrongOldPassword = 2131886908;
        public static int validation_wrongPassword = 2131886909;
        public static int validation_wrongPhone = 2131886910;
        public static int validation_wrongSymbols = 2131886911;

        private string() {
        }
    }

    public static final class drawable {
        public static int contact_khabarovsk = 2131165337;
        public static int contact_moscow = 2131165338;
        public static int contact_novosibirsk = 2131165339;
        public static int empty_state_illustration = 2131165345;
        public static int ic_error_network = 2131165390;
        public static int ic_error_server = 2131165391;
        public static int ic_error_unknown = 2131165392;
        public static int reaquest_success = 2131165533;
        public static int stub_illustration = 2131165538;
        public static int support_illustration = 2131165539;

        private drawable() {
        }
    }

    public static final class plurals {
        public static int section_example_photoCount = 2131755009;
        public static int section_foldCount = 2131755010;

        private plurals() {
        }
    }
}
