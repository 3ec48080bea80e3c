// Stand-in routes of the basket, checkout, payment, order, consumer, wallet and pay-account services: baskets kept and priced from the data file's "checkout" restaurants and the products of their menus ("menu"), checkouts filled and validated, orders placed and listed.
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.renvalio.stub.BackendServer.Reply
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.roundToInt

object CheckoutRoutes {
    private val CHECKOUT_PATHS = listOf("/customer", "/fulfilment", "/notes", "/tipping", "/voucher")
    /** The basket's own fields a patch may set besides its products: the note to the restaurant and the substitution preference. */
    private val BASKET_FIELDS = listOf("/serviceType", "/note", "/substitutionPreference")

    fun install(server: BackendServer) {
        val state = server.data.getAsJsonObject("checkout") ?: JsonObject().also { server.data.add("checkout", it) }
        Store(server, state).install()
    }

    private class Store(val server: BackendServer, val state: JsonObject) {
        private var counter = 0
        private fun nextId(prefix: String) = "$prefix-${++counter}"

        private fun obj(name: String): JsonObject = state.getAsJsonObject(name) ?: JsonObject().also { state.add(name, it) }
        private fun arr(owner: JsonObject, name: String): JsonArray = owner.getAsJsonArray(name) ?: JsonArray().also { owner.add(name, it) }
        private val baskets get() = obj("baskets")
        private val checkouts get() = obj("checkouts")
        private val payments get() = obj("payments")
        private val consumer get() = obj("consumer")
        private val orders get() = arr(state, "orders")

        /** The restaurant [seoName] with the products its menu sells. */
        private fun restaurant(seoName: String) = state.getAsJsonArray("restaurants")?.map { it.asJsonObject }
            ?.firstOrNull { it.str("seoName") == seoName }?.deepCopy()?.apply { add("products", products(seoName)) }

        /**
         * The products of the restaurant's menu ("menu" data): each item's variations (id, price, deposit), named by the item
         * and, where it has several, the variation, with the item's restrictions.
         */
        private fun products(seoName: String) = JsonArray().apply {
            val menu = server.data.getAsJsonObject("menu")?.getAsJsonObject("restaurants")?.entrySet()?.map { it.value.asJsonObject }
                ?.firstOrNull { it.str("seoName") == seoName } ?: return@apply
            for (item in menu.getAsJsonArray("items").map { it.asJsonObject }) {
                val variations = item.getAsJsonArray("variations").map { it.asJsonObject }
                variations.forEach { v ->
                    add(v.deepCopy().apply {
                        addProperty("name", item.str("name") + if (variations.size > 1) " (${v.str("name")})" else "")
                        item.get("restrictions")?.let { add("restrictions", it) }
                    })
                }
            }
        }

        private fun error(status: Int, code: String) = Reply(status, """{"errors":[{"errorCode":"$code"}]}""")

        fun install() = with(server) {
            // Basket service
            route("POST", "/basket") { call, _ -> createBasket(call.json(), call.header("x-jet-feature-enabledsmallorderfee") == "true") }
            route("GET", "/basket/([^/]+)") { _, m -> basketReply(m.groupValues[1]) }
            route("PATCH", "/basket/([^/]+)") { call, m -> patchBasket(m.groupValues[1], call.body) }
            route("PUT", "/basket/([^/]+)") { call, m -> updateBasket(m.groupValues[1], call.json()) }
            route("POST", "/basket/([^/]+)/participants") { _, m -> joinBasket(m.groupValues[1]) }
            route("DELETE", "/basket/([^/]+)/participants/([^/]+)") { _, m -> removeParticipant(m.groupValues[1], m.groupValues[2]) }
            route("PATCH", "/basket/([^/]+)/participants/me") { call, m -> patchParticipant(m.groupValues[1], call.body) }
            route("GET", "/basket-restaurants/([^/]+)") { _, m -> restaurantInfo(m.groupValues[1]) }
            // Checkout service
            route("GET", "/checkout/([^/]+)/([^/]+)") { _, m -> checkoutReply(m.groupValues[2]) }
            route("PATCH", "/checkout/([^/]+)/([^/]+)") { call, m -> patchCheckout(m.groupValues[2], call.body) }
            route("GET", "/checkout/([^/]+)/([^/]+)/options") { _, m -> checkoutOptions(m.groupValues[2]) }
            route("GET", "/checkout/([^/]+)/([^/]+)/fulfilment/availabletimes") { _, m -> fulfilmentTimes(m.groupValues[2]) }
            route("POST", "/checkout/([^/]+)/([^/]+)/payments") { call, m -> pay(m.groupValues[1], m.groupValues[2], call.json()) }
            // Payment service
            route("GET", "/payment/([^/]+)/partners/([^/]+)/options") { call, _ -> paymentOptions(call.query["serviceType"]) }
            route("POST", "/payment/([^/]+)/authorize") { call, m -> authorize(m.groupValues[1], call.json()) }
            route("POST", "/payment/([^/]+)/payments/([^/]+)/cancel") { _, m -> cancelPayment(m.groupValues[2]) }
            // The payment page an online payment redirects to: the customer pays (or cancels) there
            route("GET", "/payment-page/([^/]+)") { _, m -> paymentPageHtml(m.groupValues[1]) }
            route("POST", "/payment-page/([^/]+)") { call, m -> paymentPage(m.groupValues[1], call.form()["action"]) }
            route("DELETE", "/payment/([^/]+)/options/([^/]+)/oneclickpaymentdetails") { _, m -> deleteOneClick(m.groupValues[2]) }
            route("DELETE", "/payment/([^/]+)/options/([^/]+)/savedpaymenttypes/([^/]+)") { _, m -> deleteSaved(m.groupValues[2], m.groupValues[3]) }
            // Order service
            route("GET", "/consumer/me/orders/([^/]+)/route") { _, m -> orderRoute(m.groupValues[1]) }
            route("GET", "/consumer/me/orders/([^/]+)") { call, m -> orderHistory(m.groupValues[1], call.query["pagination"].orEmpty()) }
            route("GET", "/consumer/me/orders/([^/]+)/([^/]+)") { _, m -> order(m.groupValues[1], m.groupValues[2])?.let { reply(200, it) } ?: error(404, "OrderNotFound") }
            route("GET", "/consumer/me/orders/([^/]+)/([^/]+)/status") { _, m -> orderStatus(m.groupValues[1], m.groupValues[2]) }
            route("POST", "/consumer/me/orders/([^/]+)/([^/]+)/review") { call, m -> review(m.groupValues[1], m.groupValues[2], call.json()) }
            // Consumer services
            route("GET", "/applications/international/consumer/me/address") { call, _ -> addresses(call.query["zipcode"]) }
            route("POST", "/applications/international/consumer/me/address") { call, _ -> addAddress(call.json().getAsJsonObject("address")) }
            route("PUT", "/applications/international/consumer/me/address/([0-9]+)") { call, m -> updateAddress(m.groupValues[1].toLong(), call.json()) }
            route("DELETE", "/applications/international/consumer/me/address/([0-9]+)") { _, m -> deleteAddress(m.groupValues[1].toLong()) }
            route("GET", "/applications/international/consumer/me") { _, _ -> reply(200, userDetails()) }
            route("PATCH", "/applications/international/consumer/me") { call, _ -> updateUserDetails(call.json()) }
            route("GET", "/applications/consumer/me/accountcredit/([^/]+)/history") { _, _ -> reply(200, arrOrObj(consumer, "credit")) }
            route("POST", "/applications/consumer/me/paycodes/([^/]+)/([^/]+)") { _, m -> applyPaycode(m.groupValues[2]) }
            route("POST", "/consumer/me/changepassword") { call, _ -> changePassword(call.json()) }
            route("GET", "/consumer/addresses") { _, _ -> addresses(null) }
            route("GET", "/consumer") { _, _ -> reply(200, userDetails()) }
            // Wallet and pay-account (company allowance) services: nothing linked or available unless the data says so
            route("GET", "/consumers/([^/]+)/wallet") { _, _ -> reply(200, JsonObject().apply { add("data", arr(consumer, "wallet")) }) }
            route("GET", "/consumers/([^/]+)/me/takeawaypay") { _, _ ->
                reply(200, JsonObject().apply { addProperty("takeawayPayLinked", payAccount().get("linked")?.asBoolean == true) })
            }
            route("GET", "/pay/api/v1/Payments/Allowance") { _, _ -> allowance() }
        }

        // ---- baskets

        /** A new basket; [smallOrderFee] when the request's header asks for the small order fee, which its pricing then adds. */
        private fun createBasket(body: JsonObject, smallOrderFee: Boolean): Reply {
            val seoName = body.str("restaurantSeoName") ?: return error(400, "RestaurantRequired")
            restaurant(seoName) ?: return error(404, "RestaurantNotFound")
            val serviceType = body.str("serviceType") ?: return error(400, "ServiceTypeRequired")
            val basket = JsonObject().apply {
                addProperty("basketId", nextId("basket"))
                addProperty("restaurantSeoName", seoName)
                addProperty("serviceType", serviceType)
                add("products", body.getAsJsonArray("products") ?: JsonArray())
                add("participants", JsonArray())
                if (smallOrderFee) addProperty("smallOrderFee", true)
            }
            return saveBasket(basket)
        }

        /** Checks [basket] against its menu, gives new lines an id and keeps it; the basket stays as it was on a fault. */
        private fun saveBasket(basket: JsonObject): Reply {
            val menu = restaurant(basket.str("restaurantSeoName")!!)!!
            if (basket.str("serviceType") !in listOf("delivery", "collection")) return error(400, "ServiceTypeNotSupported")
            for (line in basket.getAsJsonArray("products").map { it.asJsonObject }) {
                if (menuItem(menu, "products", line.str("productId")) == null) return error(400, "ProductNotFound")
                if (line.modifierIds().any { menuItem(menu, "modifiers", it) == null }) return error(400, "ModifierNotFound")
                if ((line.get("quantity")?.asInt ?: 1) < 1) return error(400, "QuantityInvalid")
                if (!line.has("basketProductId")) line.addProperty("basketProductId", nextId("line"))
            }
            // A group basket holds at most the restaurant's group order limit of items.
            val maxItems = menu.get("groupOrderMaxItems")?.asInt?.takeIf { basket.getAsJsonArray("participants").size() > 0 }
            if (maxItems != null && basket.getAsJsonArray("products").sumOf { it.asJsonObject.get("quantity")?.asInt ?: 1 } > maxItems) {
                return error(400, "GroupOrderLimitReached")
            }
            baskets.add(basket.str("basketId"), basket)
            return reply(200, priced(basket))
        }

        private fun menuItem(menu: JsonObject, kind: String, id: String?) =
            menu.getAsJsonArray(kind)?.map { it.asJsonObject }?.firstOrNull { it.str("id") == id }

        private fun JsonObject.modifierIds() = getAsJsonArray("modifierIds")?.map { it.asString }.orEmpty()

        /** The basket as the service returns it: each line priced from the menu, then its charges and the totals. */
        private fun priced(basket: JsonObject): JsonObject {
            val menu = restaurant(basket.str("restaurantSeoName")!!)!!
            val products = JsonArray()
            var subtotal = 0.0
            var deposits = 0.0
            for (line in basket.getAsJsonArray("products").map { it.asJsonObject }) {
                val item = menuItem(menu, "products", line.str("productId"))!!
                val unit = item.get("price").asDouble + line.modifierIds().sumOf { menuItem(menu, "modifiers", it)!!.get("price").asDouble }
                val quantity = line.get("quantity")?.asInt ?: 1
                subtotal += unit * quantity
                deposits += (item.get("deposit")?.asDouble ?: 0.0) * quantity
                products.add(JsonObject().apply {
                    addProperty("basketProductId", line.str("basketProductId"))
                    addProperty("productId", item.str("id"))
                    addProperty("name", item.str("name"))
                    addProperty("quantity", quantity)
                    addProperty("unitPrice", unit.money())
                    addProperty("totalPrice", (unit * quantity).money())
                    add("modifierIds", line.getAsJsonArray("modifierIds") ?: JsonArray())
                    item.get("restrictions")?.let { add("restrictions", it) }
                })
            }
            val delivery = basket.str("serviceType") == "delivery"
            val fee = if (delivery && products.size() > 0) menu.get("deliveryFee").asDouble else 0.0
            val minimum = if (delivery) menu.get("minimumOrderValue").asDouble else 0.0
            val charges = adjustments(menu, basket, subtotal, deposits)
            return JsonObject().apply {
                addProperty("basketId", basket.str("basketId"))
                addProperty("restaurantSeoName", basket.str("restaurantSeoName"))
                addProperty("restaurantInfoUrl", "${server.url}basket-restaurants/${basket.str("restaurantSeoName")}")
                addProperty("serviceType", basket.str("serviceType"))
                addProperty("note", basket.str("note")); addProperty("substitutionPreference", basket.str("substitutionPreference"))
                add("products", products)
                add("participants", basket.getAsJsonArray("participants"))
                addProperty("subtotal", subtotal.money())
                addProperty("deliveryFee", fee)
                add("adjustments", charges)
                addProperty("total", (subtotal + fee + charges.sumOf { it.asJsonObject.get("price").asDouble }).money())
                addProperty("minimumOrderValue", minimum)
                addProperty("isMinimumOrderValueMet", subtotal >= minimum)
                if (basket.getAsJsonArray("participants").size() > 0) menu.get("groupOrderMaxItems")?.let { add("maxItems", it) }
            }
        }

        /**
         * The charges of the restaurant's data besides delivery that apply to a basket with items (name, type, description,
         * price): each for the service types it names (all when it names none); the deposit group is the lines' item deposits,
         * a small order fee applies below its threshold to a basket asked with it, any other is its amount.
         */
        private fun adjustments(menu: JsonObject, basket: JsonObject, subtotal: Double, deposits: Double) = JsonArray().apply {
            if (basket.getAsJsonArray("products").size() == 0) return@apply
            for (charge in menu.getAsJsonArray("charges")?.map { it.asJsonObject }.orEmpty()) {
                val type = charge.str("adjustmentType")
                if (charge.getAsJsonArray("serviceTypes")?.none { it.asString == basket.str("serviceType") } == true) continue
                if (type == "SmallOrderFee" && (!basket.has("smallOrderFee") || subtotal >= charge.get("threshold").asDouble)) continue
                val price = if (type == "ItemDepositGroup") deposits.money() else charge.get("amount").asDouble
                if (price > 0) add(JsonObject().apply {
                    addProperty("name", charge.str("name")); addProperty("adjustmentType", type)
                    addProperty("description", charge.str("description")); addProperty("price", price)
                })
            }
        }

        private fun basketReply(id: String) = baskets.getAsJsonObject(id)?.let { if (it.has("orderId")) error(409, "BasketAlreadyOrdered") else reply(200, priced(it)) }
            ?: error(404, "BasketNotFound")

        private fun patchBasket(id: String, body: String): Reply {
            val basket = baskets.getAsJsonObject(id)?.deepCopy() ?: return error(404, "BasketNotFound")
            if (basket.has("orderId")) return error(409, "BasketAlreadyOrdered")
            val ops = JsonParser.parseString(body).asJsonArray.map { it.asJsonObject }
            if (ops.any { it.str("path")?.startsWith("/products") != true && it.str("path") !in BASKET_FIELDS }) return error(400, "PathNotSupported")
            if (!JsonPatch.apply(basket, ops)) return error(400, "PatchInvalid")
            return saveBasket(basket)
        }

        private fun updateBasket(id: String, body: JsonObject): Reply {
            val basket = baskets.getAsJsonObject(id)?.deepCopy() ?: return error(404, "BasketNotFound")
            basket.addProperty("serviceType", body.str("serviceType") ?: return error(400, "ServiceTypeRequired"))
            basket.add("products", body.getAsJsonArray("products") ?: JsonArray())
            return saveBasket(basket)
        }

        private fun joinBasket(id: String): Reply {
            val basket = baskets.getAsJsonObject(id) ?: return error(404, "BasketNotFound")
            val participants = basket.getAsJsonArray("participants")
            val me = consumer.str("id")
            if (participants.none { it.asJsonObject.str("participantId") == me }) {
                participants.add(JsonObject().apply {
                    addProperty("participantId", me)
                    addProperty("name", consumer.str("firstName"))
                    addProperty("isHost", participants.size() == 0)
                })
            }
            return reply(200, priced(basket))
        }

        private fun removeParticipant(id: String, participantId: String): Reply {
            val basket = baskets.getAsJsonObject(id) ?: return error(404, "BasketNotFound")
            val wanted = if (participantId == "me") consumer.str("id") else participantId
            val participants = basket.getAsJsonArray("participants")
            val found = participants.firstOrNull { it.asJsonObject.str("participantId") == wanted } ?: return error(404, "ParticipantNotFound")
            participants.remove(found)
            return if (participantId == "me") Reply(204, "") else reply(200, priced(basket))
        }

        private fun patchParticipant(id: String, body: String): Reply {
            val basket = baskets.getAsJsonObject(id) ?: return error(404, "BasketNotFound")
            val me = basket.getAsJsonArray("participants").map { it.asJsonObject }
                .firstOrNull { it.str("participantId") == consumer.str("id") } ?: return error(404, "ParticipantNotFound")
            val changed = me.deepCopy()
            if (!JsonPatch.apply(changed, JsonParser.parseString(body).asJsonArray.map { it.asJsonObject })) return error(400, "PatchInvalid")
            changed.entrySet().forEach { (key, value) -> if (key != "participantId") me.add(key, value) }
            return reply(200, priced(basket))
        }

        private fun restaurantInfo(seoName: String): Reply {
            val r = restaurant(seoName) ?: return error(404, "RestaurantNotFound")
            return reply(200, JsonObject().apply {
                addProperty("id", r.str("id")); addProperty("seoName", r.str("seoName"))
                addProperty("name", r.str("name")); addProperty("isOpen", r.get("isOpen").asBoolean)
            })
        }

        // ---- checkouts (a checkout is addressed by its basket's id)

        private fun checkoutState(id: String): JsonObject? {
            if (baskets.getAsJsonObject(id) == null) return null
            return checkouts.getAsJsonObject(id) ?: JsonObject().apply {
                add("customer", JsonObject())
                add("fulfilment", JsonObject().apply { add("time", JsonObject().apply { addProperty("asap", true) }) })
                checkouts.add(id, this)
            }
        }

        /** What keeps the checkout from being placed; empty when it can be. */
        private fun issues(basket: JsonObject, checkout: JsonObject): JsonArray {
            val issues = JsonArray()
            fun issue(code: String, field: String? = null, extra: Int? = null) = issues.add(JsonObject().apply {
                addProperty("code", code); field?.let { addProperty("field", it) }; extra?.let { addProperty("additionalSubtotalRequired", it) }
            })
            val priced = priced(basket)
            if (priced.getAsJsonArray("products").size() == 0) issue("BASKET_EMPTY")
            if (!priced.get("isMinimumOrderValueMet").asBoolean) {
                issue("MINIMUM_ORDER_VALUE_NOT_MET", extra = (priced.get("minimumOrderValue").asDouble - priced.get("subtotal").asDouble).pence())
            }
            val customer = checkout.getAsJsonObject("customer")
            if (customer.str("firstName").isNullOrBlank()) issue("CUSTOMER_NAME_REQUIRED", "firstName")
            if (customer.str("lastName").isNullOrBlank()) issue("CUSTOMER_NAME_REQUIRED", "lastName")
            val phone = customer.str("phoneNumber")
            when {
                phone.isNullOrBlank() -> issue("PHONE_NUMBER_REQUIRED", "phoneNumber")
                !phone.matches(Regex("\\+?[0-9 ]+")) || phone.count { it.isDigit() } !in 7..15 -> issue("PHONE_NUMBER_INVALID", "phoneNumber")
            }
            if (basket.str("serviceType") == "delivery") {
                val address = checkout.getAsJsonObject("fulfilment").getAsJsonObject("location")?.getAsJsonObject("address")
                val lines = address?.getAsJsonArray("lines")?.filter { !it.isJsonNull && it.asString.isNotBlank() }.orEmpty()
                if (lines.isEmpty() || address?.str("postalCode").isNullOrBlank()) issue("DELIVERY_ADDRESS_REQUIRED", "location")
            }
            val time = checkout.getAsJsonObject("fulfilment").getAsJsonObject("time")
            if (time == null || (time.get("asap")?.asBoolean != true && time.str("from") == null)) issue("FULFILMENT_TIME_REQUIRED", "time")
            return issues
        }

        private fun checkoutReply(id: String): Reply {
            val checkout = checkoutState(id) ?: return error(404, "CheckoutNotFound")
            return reply(200, checkoutBody(baskets.getAsJsonObject(id), checkout))
        }

        private fun checkoutBody(basket: JsonObject, checkout: JsonObject): JsonObject {
            val priced = priced(basket)
            val menu = restaurant(basket.str("restaurantSeoName")!!)!!
            val products = JsonArray().apply {
                priced.getAsJsonArray("products").map { it.asJsonObject }.forEach { p ->
                    add(JsonObject().apply {
                        addProperty("id", p.str("productId")); addProperty("name", p.str("name"))
                        addProperty("quantity", p.get("quantity").asInt)
                        add("price", price(p.get("totalPrice").asDouble)); add("preferences", JsonObject())
                    })
                }
            }
            val total = price(priced.get("total").asDouble)
            val issues = issues(basket, checkout)
            return JsonObject().apply {
                add("restaurant", JsonObject().apply { addProperty("id", menu.str("id")); addProperty("name", menu.str("name")) })
                addProperty("serviceType", basket.str("serviceType"))
                add("purchase", JsonObject().apply {
                    add("groups", JsonArray().apply { add(JsonObject().apply { add("products", products); add("total", total) }) })
                    add("lineItems", JsonArray().apply {
                        add(lineItem("Subtotal", priced.get("subtotal").asDouble))
                        add(lineItem("DeliveryFee", priced.get("deliveryFee").asDouble))
                        priced.getAsJsonArray("adjustments").map { it.asJsonObject }.forEach {
                            add(lineItem(it.str("adjustmentType")!!, it.get("price").asDouble).apply { addProperty("name", it.str("name")) })
                        }
                    })
                    add("total", total)
                })
                add("customer", checkout.getAsJsonObject("customer").withNulls("firstName", "lastName", "phoneNumber", "dateOfBirth"))
                add("fulfilment", checkout.getAsJsonObject("fulfilment"))
                addProperty("isFulfillable", issues.size() == 0)
                add("issues", issues)
                checkout.get("notes")?.let { add("notes", it) }
                checkout.get("voucher")?.let { add("voucher", it) }
                checkout.get("tipping")?.let { add("tipping", it) }
                addProperty("currency", state.str("currency"))
            }
        }

        private fun lineItem(type: String, amount: Double) = JsonObject().apply { addProperty("type", type); addProperty("amount", amount.pence()) }

        private fun price(amount: Double) = JsonObject().apply {
            addProperty("amount", amount.pence())
            addProperty("formattedAmount", state.str("currencySymbol") + String.format(Locale.UK, "%.2f", amount))
        }

        private fun patchCheckout(id: String, body: String): Reply {
            val checkout = checkoutState(id) ?: return error(404, "CheckoutNotFound")
            val basket = baskets.getAsJsonObject(id)
            if (basket.has("orderId")) return error(409, "CheckoutAlreadyPlaced")
            val ops = JsonParser.parseString(body).asJsonArray.map { it.asJsonObject }
            if (ops.any { op -> CHECKOUT_PATHS.none { op.str("path")?.startsWith(it) == true } }) return error(400, "PathNotSupported")
            val changed = checkout.deepCopy()
            if (!JsonPatch.apply(changed, ops)) return error(400, "PatchInvalid")
            checkouts.add(id, changed)
            return reply(200, checkoutBody(basket, changed))
        }

        private fun checkoutOptions(id: String): Reply {
            checkoutState(id) ?: return error(404, "CheckoutNotFound")
            return reply(200, obj("checkoutOptions").deepCopy().apply { addProperty("currency", state.str("currency")) })
        }

        private fun fulfilmentTimes(id: String): Reply {
            checkoutState(id) ?: return error(404, "CheckoutNotFound")
            val open = restaurant(baskets.getAsJsonObject(id).str("restaurantSeoName")!!)!!.get("isOpen").asBoolean
            val start = Instant.now().truncatedTo(ChronoUnit.HOURS).plus(1, ChronoUnit.HOURS)
            return reply(200, JsonObject().apply {
                addProperty("asapAvailable", open)
                add("times", JsonArray().apply {
                    (0 until 4).forEach { i ->
                        add(JsonObject().apply {
                            addProperty("from", start.plus(15L * i, ChronoUnit.MINUTES).toString())
                            addProperty("to", start.plus(15L * (i + 1), ChronoUnit.MINUTES).toString())
                        })
                    }
                })
            })
        }

        /** Pays a checkout: cash places the order at once; an online type waits on its payment page (never paid here). */
        private fun pay(tenant: String, id: String, body: JsonObject): Reply {
            val checkout = checkoutState(id) ?: return error(404, "CheckoutNotFound")
            val basket = baskets.getAsJsonObject(id)
            val paymentId = nextId("payment")
            fun failed(status: Int, codes: List<String>) = reply(status, JsonObject().apply {
                addProperty("id", paymentId)
                add("status", JsonObject().apply {
                    addProperty("code", "Failed")
                    add("reasons", JsonArray().apply { codes.forEach { c -> add(JsonObject().apply { addProperty("code", c) }) } })
                })
            })
            if (basket.has("orderId")) return failed(409, listOf("CHECKOUT_ALREADY_PLACED"))
            val issues = issues(basket, checkout)
            if (issues.size() > 0) return failed(409, issues.map { it.asJsonObject.str("code")!! })
            val type = paymentTypes(basket.str("serviceType")).firstOrNull { it.str("paymentType") == body.str("paymentType") }
                ?: return failed(400, listOf("PAYMENT_TYPE_NOT_AVAILABLE"))
            val status = JsonObject()
            if (type.get("isOnlinePayment").asBoolean) {
                status.addProperty("code", "Redirect")
                status.add("redirect", JsonObject().apply { addProperty("url", "${server.url}payment-page/$paymentId") })
                payments.add(paymentId, JsonObject().apply {
                    addProperty("checkoutId", id); addProperty("status", "Pending"); addProperty("tenant", tenant); addProperty("displayName", type.str("displayName"))
                    addProperty("declined", type.get("declined")?.asBoolean == true)
                })
            } else {
                val order = placeOrder(tenant, basket, checkout, type.str("displayName")!!)
                status.addProperty("code", "Succeeded")
                status.addProperty("orderId", order.str("id"))
                status.addProperty("orderReference", order.str("friendlyId"))
                payments.add(paymentId, JsonObject().apply { addProperty("checkoutId", id); addProperty("status", "Paid") })
            }
            return reply(200, JsonObject().apply { addProperty("id", paymentId); add("status", status) })
        }

        private fun placeOrder(tenant: String, basket: JsonObject, checkout: JsonObject, paymentType: String): JsonObject {
            val priced = priced(basket)
            val menu = restaurant(basket.str("restaurantSeoName")!!)!!
            val customer = checkout.getAsJsonObject("customer")
            val delivery = basket.str("serviceType") == "delivery"
            val now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
            val n = orders.size() + 1
            val order = JsonObject().apply {
                addProperty("id", "o-${100 + n}")
                addProperty("friendlyId", (100100 + n).toString())
                addProperty("tenant", tenant)
                add("information", JsonObject().apply {
                    addProperty("createdAt", now); addProperty("canReorder", true)
                    addProperty("isAsap", checkout.getAsJsonObject("fulfilment").getAsJsonObject("time")?.get("asap")?.asBoolean == true)
                    addProperty("isForDelivery", delivery); addProperty("serviceType", if (delivery) "Delivery" else "Collection")
                    checkout.get("notes")?.let { add("notes", it) }
                    basket.str("note")?.takeIf { it.isNotEmpty() }?.let { note -> add("notes", JsonObject().apply { addProperty("restaurant", note) }) }
                })
                add("basket", JsonObject().apply {
                    addProperty("currencyCode", state.str("currency"))
                    addProperty("subtotal", priced.get("subtotal").asDouble)
                    add("fees", JsonObject().apply { addProperty("delivery", priced.get("deliveryFee").asDouble) })
                    add("adjustments", priced.get("adjustments"))
                    addProperty("total", priced.get("total").asDouble)
                    basket.str("substitutionPreference")?.let { p ->
                        add("summary", JsonObject().apply { add("substitutions", JsonObject().apply { addProperty("preference", p) }) })
                    }
                    add("items", JsonArray().apply {
                        priced.getAsJsonArray("products").map { it.asJsonObject }.forEach { p ->
                            add(JsonObject().apply {
                                addProperty("productId", p.str("productId")); addProperty("name", p.str("name"))
                                addProperty("unitPrice", p.get("unitPrice").asDouble); addProperty("combinedPrice", p.get("totalPrice").asDouble)
                            })
                        }
                    })
                })
                add("restaurant", JsonObject().apply {
                    addProperty("id", menu.str("id")); addProperty("seoName", menu.str("seoName")); addProperty("displayName", menu.str("name"))
                    addProperty("isClosed", !menu.get("isOpen").asBoolean); addProperty("isOffline", false)
                    add("postalAddress", menu.get("address"))
                })
                add("review", JsonObject().apply { addProperty("canReview", true); addProperty("maximumScore", 5.0) })
                add("status", JsonObject().apply { addProperty("value", "Placed"); addProperty("isActive", true); addProperty("isRecent", true) })
                add("consumer", JsonObject().apply {
                    addProperty("id", consumer.str("id"))
                    addProperty("name", "${customer.str("firstName")} ${customer.str("lastName")}")
                    addProperty("contactNumber", customer.str("phoneNumber"))
                    checkout.getAsJsonObject("fulfilment").getAsJsonObject("location")?.getAsJsonObject("address")?.let { a ->
                        add("deliveryAddress", JsonObject().apply {
                            add("addressLines", a.get("lines")); add("city", a.get("locality")); add("postalCode", a.get("postalCode"))
                        })
                    }
                })
                add("payment", JsonObject().apply {
                    addProperty("currencyCode", state.str("currency")); addProperty("paidAt", now)
                    add("totals", JsonObject().apply {
                        addProperty("subtotal", priced.get("subtotal").asDouble)
                        addProperty("fees", (priced.get("total").asDouble - priced.get("subtotal").asDouble).money())
                        addProperty("total", priced.get("total").asDouble)
                    })
                    add("payments", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("paymentMethod", paymentType); addProperty("value", priced.get("total").asDouble)
                            addProperty("fee", 0.0); addProperty("deferredFee", 0.0)
                        })
                    })
                })
                addProperty("timestamp", now)
            }
            orders.add(order)
            basket.addProperty("orderId", order.str("id"))
            return order
        }

        // ---- payments

        private fun paymentTypes(serviceType: String?) = state.getAsJsonArray("paymentTypes").map { it.asJsonObject }
            .filter { t -> serviceType == null || t.getAsJsonArray("serviceTypes").any { it.asString == serviceType } }

        private fun paymentOptions(serviceType: String?) = reply(200, JsonObject().apply {
            add("availablePaymentTypes", JsonArray().apply {
                paymentTypes(serviceType).forEach { t -> add(t.deepCopy().apply { remove("serviceTypes"); remove("declined") }) }
            })
            add("savedPaymentTypes", JsonArray().apply {
                arr(consumer, "savedPaymentTypes").map { it.asJsonObject }.forEach { s -> add(s.deepCopy().apply { remove("oneClick") }) }
            })
            add("preferredPaymentTypes", JsonArray())
        })

        private fun authorize(tenant: String, body: JsonObject): Reply {
            val reply = pay(tenant, body.str("checkoutId") ?: "", body)
            if (reply.status == 200) return reply
            val reasons = JsonParser.parseString(reply.body).asJsonObject.getAsJsonObject("status")?.getAsJsonArray("reasons")
            return reply(reply.status, JsonObject().apply {
                add("fault", JsonObject().apply {
                    addProperty("errorCode", reasons?.firstOrNull()?.asJsonObject?.str("code") ?: "CheckoutNotFound")
                    addProperty("description", reasons?.joinToString { it.asJsonObject.str("code")!! } ?: "checkout not found")
                })
            })
        }

        /** The provider's page of a pending payment: the amount, and a form to pay or cancel. */
        private fun paymentPageHtml(id: String): Reply {
            val payment = payments.getAsJsonObject(id) ?: return error(404, "PaymentNotFound")
            val total = priced(baskets.getAsJsonObject(payment.str("checkoutId"))).get("total").asDouble
            val amount = state.str("currencySymbol") + String.format(Locale.UK, "%.2f", total)
            return Reply(200, """<html><body><h1>${payment.str("displayName")}: $amount</h1><p>${payment.str("status")}</p>
                <form method="post"><button name="action" value="pay">Pay $amount</button><button name="action" value="cancel">Cancel</button></form>
                </body></html>""", "text/html")
        }

        /**
         * The customer's answer on the payment page: "pay" places the order of the payment's checkout (a method the data marks
         * "declined" fails instead), "cancel" drops the payment. The reply names the app's return address with the outcome.
         */
        private fun paymentPage(id: String, action: String?): Reply {
            val payment = payments.getAsJsonObject(id) ?: return error(404, "PaymentNotFound")
            if (payment.str("status") != "Pending") return error(409, "PaymentNotPending")
            when (action) {
                "pay" -> if (payment.get("declined")?.asBoolean == true) payment.addProperty("status", "Failed") else {
                    val checkoutId = payment.str("checkoutId")!!
                    val order = placeOrder(payment.str("tenant")!!, baskets.getAsJsonObject(checkoutId), checkouts.getAsJsonObject(checkoutId), payment.str("displayName")!!)
                    payment.addProperty("status", "Paid")
                    payment.addProperty("orderId", order.str("id"))
                }
                "cancel" -> payment.addProperty("status", "Cancelled")
                else -> return error(400, "ActionNotSupported")
            }
            val outcome = mapOf("Paid" to "success", "Failed" to "failed", "Cancelled" to "cancelled").getValue(payment.str("status")!!)
            payment.addProperty("returnUrl", "justorder://payment-return?status=$outcome" + (payment.str("orderId")?.let { "&orderId=$it" } ?: ""))
            return reply(200, payment)
        }

        private fun cancelPayment(id: String): Reply {
            val payment = payments.getAsJsonObject(id) ?: return error(404, "PaymentNotFound")
            if (payment.str("status") != "Pending") return error(409, "PaymentNotPending")
            payment.addProperty("status", "Cancelled")
            return Reply(204, "")
        }

        private fun deleteOneClick(paymentType: String): Reply {
            val saved = arr(consumer, "savedPaymentTypes").map { it.asJsonObject }
                .firstOrNull { it.str("paymentType") == paymentType && it.get("oneClick")?.asBoolean == true } ?: return error(404, "OneClickNotFound")
            saved.addProperty("oneClick", false)
            return Reply(204, "")
        }

        private fun deleteSaved(paymentType: String, choiceId: String): Reply {
            val cards = arr(consumer, "savedPaymentTypes").map { it.asJsonObject }.firstOrNull { it.str("paymentType") == paymentType }
                ?.getAsJsonArray("cards") ?: return error(404, "PaymentTypeNotFound")
            val card = cards.firstOrNull { it.asJsonObject.str("id") == choiceId } ?: return error(404, "CardNotFound")
            cards.remove(card)
            return Reply(204, "")
        }

        // ---- orders (newest first)

        private fun tenantOrders(tenant: String) = orders.map { it.asJsonObject }.filter { it.str("tenant") == tenant }.reversed()

        private fun order(tenant: String, id: String) = tenantOrders(tenant).firstOrNull { it.str("id") == id }

        private fun orderHistory(tenant: String, token: String): Reply {
            val all = tenantOrders(tenant)
            val start = if (token.isEmpty()) 0 else token.toIntOrNull() ?: return error(400, "PaginationInvalid")
            val size = state.get("pageSize").asInt
            val page = all.drop(start).take(size)
            return reply(200, JsonObject().apply {
                addProperty("consumerId", consumer.str("id"))
                addProperty("tenant", tenant)
                add("orders", JsonArray().apply { page.forEach { add(it) } })
                add("_pagination", JsonObject().apply {
                    addProperty("total", all.size); addProperty("count", page.size)
                    if (start + size < all.size) addProperty("token", (start + size).toString())
                })
                addProperty("timestamp", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
            })
        }

        private fun orderStatus(tenant: String, id: String): Reply {
            val order = order(tenant, id) ?: return error(404, "OrderNotFound")
            return reply(200, JsonObject().apply {
                addProperty("orderId", id); add("status", order.get("status"))
                addProperty("timestamp", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
            })
        }

        private fun orderRoute(id: String): Reply {
            val order = orders.map { it.asJsonObject }.firstOrNull { it.str("id") == id } ?: return error(404, "OrderNotFound")
            return reply(200, JsonObject().apply {
                addProperty("orderId", id); addProperty("isGroupedOrder", false); addProperty("tenant", order.str("tenant"))
                add("orderRouteActivities", JsonArray())
            })
        }

        private fun review(tenant: String, id: String, body: JsonObject): Reply {
            val review = order(tenant, id)?.getAsJsonObject("review") ?: return error(404, "OrderNotFound")
            if (review.get("isReviewed")?.asBoolean == true || review.get("canReview")?.asBoolean != true) return error(409, "ReviewNotAllowed")
            val scores = body.getAsJsonObject("scores") ?: return error(400, "ScoresRequired")
            val max = review.get("maximumScore").asDouble
            if (listOf("quality", "delivery").any { scores.get(it)?.asDouble?.let { s -> s < 1 || s > max } != false }) return error(400, "ScoreOutOfRange")
            review.add("scores", scores)
            review.add("comments", body.get("comments"))
            review.addProperty("isReviewed", true)
            review.addProperty("canReview", false)
            review.addProperty("averageScore", (scores.get("quality").asDouble + scores.get("delivery").asDouble) / 2)
            review.addProperty("reviewDate", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
            return Reply(204, "")
        }

        // ---- consumer

        private fun userDetails() = JsonObject().apply {
            listOf("firstName", "lastName", "emailAddress", "phoneNumber").forEach { add(it, consumer.get(it)) }
        }

        private fun updateUserDetails(body: JsonObject): Reply {
            listOf("firstName", "lastName", "phoneNumber").forEach { key ->
                body.get(key)?.takeUnless { it.isJsonNull }?.let { consumer.add(key, it) }
            }
            return reply(200, userDetails().apply { remove("emailAddress") })
        }

        private fun addresses(zipCode: String?) = reply(200, JsonObject().apply {
            add("addresses", JsonArray().apply {
                arr(consumer, "addresses").filter { zipCode == null || it.asJsonObject.str("zipCode") == zipCode }.forEach { add(it) }
            })
        })

        private fun addAddress(address: JsonObject?): Reply {
            address ?: return error(400, "AddressRequired")
            if (address.str("line1").isNullOrBlank() || address.str("zipCode").isNullOrBlank()) return error(400, "AddressInvalid")
            val list = arr(consumer, "addresses")
            val id = (list.maxOfOrNull { it.asJsonObject.get("addressId").asLong } ?: 0L) + 1
            if (address.get("isDefault")?.asBoolean == true) list.forEach { it.asJsonObject.addProperty("isDefault", false) }
            list.add(address.deepCopy().apply { addProperty("addressId", id) })
            return reply(200, JsonObject().apply { addProperty("addressId", id) })
        }

        private fun updateAddress(id: Long, address: JsonObject): Reply {
            val list = arr(consumer, "addresses")
            val index = list.indexOfFirst { it.asJsonObject.get("addressId").asLong == id }
            if (index < 0) return error(404, "AddressNotFound")
            val updated = address.deepCopy().apply { addProperty("addressId", id) }
            list.set(index, updated)
            return reply(200, updated)
        }

        private fun deleteAddress(id: Long): Reply {
            val list = arr(consumer, "addresses")
            val found = list.firstOrNull { it.asJsonObject.get("addressId").asLong == id } ?: return error(404, "AddressNotFound")
            list.remove(found)
            return Reply(204, "")
        }

        private fun payAccount() = consumer.getAsJsonObject("takeawayPay") ?: JsonObject()

        private fun allowance(): Reply {
            val account = payAccount()
            if (account.get("linked")?.asBoolean != true) return error(404, "AccountNotLinked")
            return reply(200, JsonObject().apply {
                addProperty("allowance", account.get("allowance")?.asDouble ?: 0.0)
                addProperty("currency", state.str("currency"))
                addProperty("currencySymbol", state.str("currencySymbol"))
                addProperty("isCurrentlyAvailable", account.get("isCurrentlyAvailable")?.asBoolean == true)
            })
        }

        private fun arrOrObj(owner: JsonObject, key: String): JsonElement = owner.get(key) ?: JsonObject()

        private fun applyPaycode(code: String): Reply {
            val codes = obj("paycodes")
            val amount = codes.get(code)?.takeUnless { it.isJsonNull }?.asDouble ?: return error(404, "PaycodeNotFound")
            val used = arr(obj("consumer"), "usedPaycodes")
            if (used.any { it.asString == code }) return error(409, "PaycodeAlreadyUsed")
            used.add(code)
            val credit = consumer.getAsJsonObject("credit") ?: JsonObject().also { consumer.add("credit", it) }
            val balance = (credit.get("balance")?.asDouble ?: 0.0) + amount
            credit.addProperty("balance", balance)
            arr(credit, "transactions").add(JsonObject().apply {
                addProperty("description", "Paycode $code"); addProperty("amount", amount)
                addProperty("date", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
            })
            return reply(200, JsonObject().apply { addProperty("amount", amount); addProperty("balance", balance) })
        }

        private fun changePassword(body: JsonObject): Reply {
            if (body.str("currentPassword") != consumer.str("password")) return error(400, "PasswordIncorrect")
            val next = body.str("newPassword").orEmpty()
            if (next.length < 8) return error(400, "PasswordTooShort")
            consumer.addProperty("password", next)
            return Reply(204, "")
        }
    }

    /** JSON Patch (RFC 6902 add, replace, remove) over a JsonObject; false when a path does not resolve. */
    private object JsonPatch {
        /**
         * Every op runs in order and the run stops at the first one that fails, leaving the ops
         * before it applied to target, so a false result can come with a changed object. RFC 6902
         * deems the whole patch unsuccessful in that case. Only add, replace and remove are
         * handled; move, copy, test or a missing op give false, although the standard also defines
         * move, copy and test.
         */
        fun apply(target: JsonObject, ops: List<JsonObject>): Boolean = ops.all { op ->
            val parts = op.str("path")?.split('/')?.drop(1) ?: return@all false
            // An empty path gives no parts and the op fails here. In RFC 6901 the empty pointer
            // names the whole document.
            if (parts.isEmpty()) return@all false
            var node: JsonElement = target
            for (key in parts.dropLast(1)) {
                node = when {
                    node.isJsonObject -> node.asJsonObject.get(key)?.takeUnless { it.isJsonNull }
                        ?: JsonObject().also { if (op.str("op") == "remove") return@all false; node.asJsonObject.add(key, it) }
                    // Any text that toIntOrNull reads is taken as an index, so "01" names element
                    // 1, while RFC 6901 does not allow array indices with leading zeros. A
                    // negative or too-large index makes get throw, which runCatching turns into a
                    // failed op.
                    node.isJsonArray -> key.toIntOrNull()?.let { node.asJsonArray.runCatching { get(it) }.getOrNull() } ?: return@all false
                    else -> return@all false
                }
            }
            val last = parts.last()
            // An add or replace without a "value" member writes JSON null. RFC 6902 requires the
            // member and treats its absence as an error.
            val value = op.get("value") ?: JsonNull.INSTANCE
            when (op.str("op")) {
                "add", "replace" -> when {
                    // Replace on a member the object does not have adds it, as add does. RFC 6902
                    // requires the target of replace to exist.
                    node.isJsonObject -> node.asJsonObject.add(last, value).let { true }
                    // "-" appends for replace as well as for add. In the standard, "-" names the
                    // position past the last element and is only usable with add.
                    node.isJsonArray && last == "-" -> node.asJsonArray.add(value).let { true }
                    node.isJsonArray -> {
                        val add = op.str("op") == "add"
                        last.toIntOrNull()?.takeIf { it in 0..node.asJsonArray.size() - (if (add) 0 else 1) }
                            ?.let { if (add) node.asJsonArray.asList().add(it, value) else node.asJsonArray.set(it, value); true } ?: false
                    }
                    else -> false
                }
                "remove" -> when {
                    node.isJsonObject -> node.asJsonObject.remove(last) != null
                    node.isJsonArray -> last.toIntOrNull()?.takeIf { it in 0 until node.asJsonArray.size() }
                        ?.let { node.asJsonArray.remove(it); true } ?: false
                    else -> false
                }
                else -> false
            }
        }
    }

    /** Replies with [body] as written, nulls included (kotlinx-serialization needs the keys of nullable fields without defaults). */
    private fun reply(status: Int, body: JsonElement) = Reply(status, body.toString())

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.withNulls(vararg keys: String) = deepCopy().apply { keys.forEach { if (!has(it)) add(it, JsonNull.INSTANCE) } }

    private fun Double.money() = (this * 100).roundToInt() / 100.0

    private fun Double.pence() = (this * 100).roundToInt()
}
