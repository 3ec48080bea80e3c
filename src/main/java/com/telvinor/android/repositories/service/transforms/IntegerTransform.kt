package com.telvinor.android.repositories.service.transforms

import org.simpleframework.xml.transform.Transform

/** Reads the web service's whole numbers; an empty value is 0. */
class IntegerTransform : Transform<Int> {
    override fun read(value: String): Int = value.trim().toIntOrNull() ?: 0
    override fun write(value: Int): String = value.toString()
}
