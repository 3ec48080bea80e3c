package featureflags

/**
 * The remote features the app reads, each with the team that owns it.
 */
enum class FeatureKey(val team: Team) {
    SNOWPLOW(Team.CORE),
    SNOWPLOW_MIGRATION(Team.CORE),
    TRACKING_MODULE_ENABLED(Team.CORE),
    FIREBASE_ALLOWLIST(Team.CORE),
    UNIFIED_TOP_RANK(Team.CORE),
    COURIER_CHAT(Team.CORE),
    SENDBIRD_APP_ID(Team.CORE),
    ORDERS_ROKT_ADS_BANNER(Team.CORE),
    DATA_CONSENT(Team.CORE),
    REGISTRATION_SOCIAL_BUTTONS(Team.CORE),
    REGISTRATION_MARKETING_CONSENT(Team.CORE),
    PASSWORDLESS_LOGIN(Team.CORE),
    PREEMPTIVE_REFRESH_TOKEN(Team.CORE),
}
