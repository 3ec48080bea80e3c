// Stand-in for the Optimizely SDK's (com.optimizely.ab:core-api, not served here) experiment variation.
package com.optimizely.ab.config

class Variation(val id: String, val key: String)
