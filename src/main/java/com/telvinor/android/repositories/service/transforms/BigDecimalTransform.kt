package com.telvinor.android.repositories.service.transforms

import java.math.BigDecimal
import org.simpleframework.xml.transform.Transform

/** Reads the web service's amounts, written with a dot or a comma; an empty value is 0. */
class BigDecimalTransform : Transform<BigDecimal> {
    override fun read(value: String): BigDecimal = value.trim().replace(',', '.').toBigDecimalOrNull() ?: BigDecimal.ZERO
    override fun write(value: BigDecimal): String = value.toPlainString()
}
