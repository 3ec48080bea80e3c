package model

/** What a deep link opens; ALL lists every type. */
enum class DeepLinkType { ALL, RESTAURANT, ACCOUNT, INFO }
