/*
 * An SDK failure, which carries only an optional message.
 */
package com.garsatia.core.model

class GarsatiaError(val message: String?)
