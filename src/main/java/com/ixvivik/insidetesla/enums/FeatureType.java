/*
 * Lists the features the app can show, each tied to a string key. getValue and toString both
 * return that key, so printing or concatenating a constant gives the key rather than the constant
 * name.
 */
package com.ixvivik.insidetesla.enums;

/** Types of features that can be displayed based on employee features and roles. */
public enum FeatureType {
  /**
   * Every key but one is the constant name in lowercase, with its underscores kept.
   */
  MOBILE_BADGE("mobile_badge"),
  PROFILE("profile"),
  INBOX("inbox"),
  ALL_TASK("all_task"),
  APPROVAL("approval"),
  CMS("cms"),
  TRACK("track"),
  PUNCH("punch"),
  TIMECARD("timecard"),
  SCHEDULE("schedule"),
  TIME_OFF("time_off"),
  CAREER("career"),
  LEARNING("learning"),
  GOAL("goal"),
  WORKPLACE("workplace"),
  EMPLOYEE_SEARCH("employee_search"),
  OFFICE_MAP("office_map"),
  HOLIDAY("holiday"),
  DAILY_MENU("daily_menu"),
  FOOD_TRUCKS("food_trucks"),
  HELP("help"),
  CONTACTS_LINKS("contacts_links"),
  SAFETY_CONTACTS("safety_contacts"),
  CONFETTI("confetti"),
  BETA("beta"),
  PUSH_NOTIFICATIONS("push_notifications"),
  FEEDBACK("feedback"),
  SECRET_LEVEL("secret_level"),
  REACTION_TEST("reaction_test"),
  WORDIE("wordie"),
  FLAPPY_AVIAN("flappy_avian"),
  COFFEE_EDITOR("coffee_editor"),
  IT_ANSWERS_BAR_QUEUE("it_answers_bar_queue"),
  IT_ANSWERS_BAR_FORM("it_answers_bar_form"),
  CUSTOM_THEME("custom_theme"),
  LOCATION_SEARCH("location_search"),
  BIOMETRICS("biometrics"),
  PERSONAL_DETAILS_EDIT("personal_details_edit"),
  VEHICLE_REGISTRATION("vehicle_registration"),
  RELEASE_NOTES("release_notes"),
  SETTINGS("settings"),
  SIGN_OUT("sign_out"),
  IMPERSONATION("impersonation"),
  TEST_ZONE("test_zone"),
  COMING_SOON("coming_soon"),
  TRACER("tracer"),
  RAPID_FIRE_TEST("rapid_fire_test"),
  DEVELOPER_MODE("developer_mode"),
  SEASON_ANIMATIONS("season_animations"),
  STORE_EXTERNAL("store_external"),
  EHS_EXTERNAL("ehs_external"),
  TRANSPORTATION("transportation"),
  PARKING("parking"),
  PARKING_TIER("parking_tier"),
  TRIPSHOT_EXTERNAL("tripshot_external"),
  JUMBO_VISION("jumbo_vision"),
  SHOUT_OUT("shout_out"),
  APP_SWITCHER("app_switcher"),
  APP_SWIPER("app_swiper"),
  FAVORITE_APPS("favorite_apps"),
  MOBILE_BADGE_TUTORIAL("mobile_badge_tutorial"),
  AUTO_BIOMETRICS("auto_biometrics"),
  APPROVAL_TUTORIAL("approval_tutorial"),
  ANALYTICS_LOCATION("analytics_location"),
  COMPENSATION("compensation"),
  MENU("menu"),
  PAY_SLIP("pay_slip"),
  TOTAL_REWARDS("total_rewards"),
  TEAMWEAR("teamwear"),
  PRIZE_COUNTDOWN("prize_countdown"),
  INTERNAL_JOBS("internal_jobs"),
  MY_REQUESTS("my_requests"),
  TESLA_PERKS("tesla_perks"),
  GO_TESLA("go_tesla"),
  IT_STARTER_GUIDE("it_starter_guide"),
  /**
   * This is the only key that is not the constant name in lowercase: it has a space and capitals,
   * so anything matching keys must use this exact text.
   */
  EMPLOYEE_GUIDEBOOK("Employee Guidebook"),
  DOWNLOAD_TESLA_ONE_NOTIFICATION("download_tesla_one_notification"),
  EVENTS("events");

  /**
   * Set once in the constructor and never changed, so each constant keeps its key for the life of
   * the app.
   */
  private final String value;

  FeatureType(final String value) {
    this.value = value;
  }

  /**
   * Get the string value of the enum.
   *
   * @return String of the value.
   */
  public String getValue() {
    // Returns the stored key; for example, TIME_OFF gives time_off.
    return this.value;
  }

  /**
   * Get the string value of the enum.
   *
   * @return String of enum value.
   */
  @Override
  public String toString() {
    // Because this delegates to getValue, string concatenation and logging show the key; for
    // example, PUNCH prints as punch.
    return this.getValue();
  }
}
