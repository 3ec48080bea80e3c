package com.telvinor.android.repositories.impressum

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Root

/** The CDN's answer on a restaurant's legal imprint; FastlyRequestHelper reads it, no caller reads its fields yet. */
@Root(name = "impressum", strict = false)
class ImpressumResult : RequestResult()
