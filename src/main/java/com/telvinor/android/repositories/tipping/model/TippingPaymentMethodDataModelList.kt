/*
 * Simple XML model of the CDN's tipping payment methods answer, in which each method holds its
 * banks. toDataModels copies the nested XML classes into plain data classes.
 */
package com.telvinor.android.repositories.tipping.model

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** The CDN's answer on the payment methods tips can be paid with in a country, each with its banks (iDEAL). */
@Root(name = "tippingpaymentmethods", strict = false)
class TippingPaymentMethodDataModelList : RequestResult() {
    /**
     * Stays an empty list when the element is missing, so toDataModels then returns an empty list.
     */
    @field:ElementList(name = "paymentmethods", entry = "paymentmethod", required = false)
    var paymentMethods: MutableList<Method> = mutableListOf()

    /**
     * Keeps the order of the methods and their banks; a method without banks gets an empty bank
     * list.
     */
    fun toDataModels() = paymentMethods.map { method ->
        TippingPaymentMethodDataModel(method.text, method.value, method.banks.map { TippingBankDataModel(it.text, it.value) })
    }

    @Root(name = "paymentmethod", strict = false)
    class Method {
        /**
         * A missing text or value element is read as an empty string, here and in Bank.
         */
        @field:Element(name = "text", required = false) var text: String = ""
        @field:Element(name = "value", required = false) var value: String = ""
        /**
         * Stays empty when the banks element is absent.
         */
        @field:ElementList(name = "banks", entry = "bank", required = false) var banks: MutableList<Bank> = mutableListOf()
    }

    @Root(name = "bank", strict = false)
    class Bank {
        @field:Element(name = "text", required = false) var text: String = ""
        @field:Element(name = "value", required = false) var value: String = ""
    }
}
