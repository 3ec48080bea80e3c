/*
 * Tests the assistant content path from the Retrofit service through AssistantRemoteDataSourceImpl
 * and AssistantRepositoryImpl to GetAssistantContent. An OkHttp interceptor answers every request
 * itself with a chosen status and JSON body and keeps the request in a field. The test can
 * therefore check both what was sent and how the answer is mapped. The second test shows how a
 * failing status, an incomplete body and a missing result come out at each layer.
 */
package com.telvinor.android.data.assistant

import com.telvinor.android.bff.assistant.datasource.AssistantRemoteDataSourceImpl
import com.telvinor.android.bff.assistant.mapper.AssistantApiMapper
import com.telvinor.android.bff.assistant.mapper.AssistantContactActionsApiMapper
import com.telvinor.android.bff.assistant.mapper.AssistantContactReasonsApiMapper
import com.telvinor.android.bff.assistant.mapper.AssistantDataParametersApiMapper
import com.telvinor.android.bff.assistant.service.AssistantContentService
import com.telvinor.android.data.assistant.datasource.parameters.AssistantDataParameters
import com.telvinor.android.data.assistant.mapper.AssistantContactActionsDataMapper
import com.telvinor.android.data.assistant.mapper.AssistantContactReasonsDataMapper
import com.telvinor.android.data.assistant.mapper.AssistantDataMapper
import com.telvinor.android.data.assistant.repositories.AssistantRepositoryImpl
import com.telvinor.android.data.common.api.ApiResource
import com.telvinor.android.domain.support.assistant.model.AssistantActionNameDomainEnum
import com.telvinor.android.domain.support.assistant.model.AssistantActionTypeDomainEnum
import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonNameDomainEnum
import com.telvinor.android.domain.search.repository.FakeLanguageRepository
import com.telvinor.android.domain.search.repository.FakeUserFullNameRepository
import com.telvinor.android.domain.support.assistant.repositories.parameters.AssistantDomainParameters
import com.telvinor.android.usecase.GetAssistantContent
import com.telvinor.android.util.Result
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class AssistantRepositoryImplTest {
    /**
     * The last request the interceptor saw, or null until a request is sent.
     */
    private var request: Request? = null

    private fun dataSource(code: Int, body: String): AssistantRemoteDataSourceImpl {
        // The interceptor never calls chain.proceed, so no connection is opened and the host in
        // the base URL is never contacted.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            request = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // Retrofit requires a base URL ending in a slash. The service path resolves against it,
        // which gives the /api/contact-reasons URL checked below.
        val service = Retrofit.Builder().baseUrl("http://127.0.0.1/api/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(AssistantContentService::class.java)
        return AssistantRemoteDataSourceImpl(
            service,
            AssistantApiMapper(AssistantContactReasonsApiMapper(AssistantContactActionsApiMapper())),
            AssistantDataParametersApiMapper()
        )
    }

    private fun repository(code: Int, body: String) = AssistantRepositoryImpl(
        dataSource(code, body),
        AssistantDataMapper(AssistantContactReasonsDataMapper(AssistantContactActionsDataMapper()))
    )

    @Test
    fun contentIsFetchedInTheSelectedLanguageForTheUserAndMappedWithReasonDefaults() = runBlocking {
        // The first reason's name is upper case with hyphens, and the second is the same words in
        // lower case. Only the first maps to WHERE_IS_MY_ORDER; the second becomes
        // IT_IS_SOMETHING_ELSE.
        val json = """{"welcomeContent":{"title":"Hi","description":"How can we help?"},
            "contactReasons":[{"name":"WHERE-IS-MY-ORDER","defaultTitle":"Where is my order?",
            "defaultDescription":"It is on its way","defaultFooterDescription":"Still waiting?",
            "actions":[{"title":"Call","name":"CALL-THE-RESTAURANT","type":"Secondary","description":"",
            "restaurantPhoneNumber":"+3120"},{"title":"Help","name":"other","type":"Primary",
            "description":"Own text","footerDescription":"Own footer"}]},
            {"name":"where-is-my-order","defaultTitle":"Other","actions":[]}]}"""
        // The fake language and user-name repositories supply the accept-language header and the
        // customerName checked below.
        val result = GetAssistantContent(repository(200, json), FakeLanguageRepository, FakeUserFullNameRepository)
            .execute(GetAssistantContent.Parameters("42", "r1"))
        val content = (result as Result.Success).value

        val sent = request!!
        assertEquals("http://127.0.0.1/api/contact-reasons", sent.url.toString())
        assertEquals("en", sent.header("accept-language"))
        // The request body is written into an okio Buffer so it can be read back as text.
        val body = Buffer().also { sent.body!!.writeTo(it) }.readUtf8()
        // Compared as exact text, so key order and the absence of any other field both matter.
        assertEquals("""{"customerName":"Demo User","orderId":"42","restaurantId":"r1"}""", body)

        assertEquals("Hi", content.title)
        val reason = content.contactReasons[0]
        assertEquals(AssistantContactReasonNameDomainEnum.WHERE_IS_MY_ORDER, reason.name)
        val (call, help) = reason.actions
        assertEquals(AssistantActionNameDomainEnum.CALL_THE_RESTAURANT, call.name)
        assertEquals(AssistantActionTypeDomainEnum.SECONDARY, call.type)
        // The Call action's own description is empty and it has no footer, so the reason's default
        // description and default footer fill both in.
        assertEquals("It is on its way", call.description)
        assertEquals("Still waiting?", call.footerDescription)
        assertEquals("+3120", call.restaurantPhoneNumber)
        // The unrecognised action name "other" maps to VISIT_HELP_CENTER, and this action keeps
        // its own description.
        assertEquals(AssistantActionNameDomainEnum.VISIT_HELP_CENTER, help.name)
        assertEquals(AssistantActionTypeDomainEnum.PRIMARY, help.type)
        assertEquals("Own text", help.description)
        assertEquals(AssistantContactReasonNameDomainEnum.IT_IS_SOMETHING_ELSE, content.contactReasons[1].name)
    }

    @Test
    fun failuresBecomeTheirApiResourceAndNoContent() = runBlocking {
        val params = AssistantDataParameters("Ann", "42", "r1", "nl-NL")
        val error = dataSource(503, "{}").fetch(params)
        // A 503 answer reaches the data source as ApiResource.Error carrying that status code.
        assertEquals(503, (error as ApiResource.Error).code)
        // A 200 answer whose body lacks welcomeContent becomes MapperError rather than content.
        assertTrue(dataSource(200, """{"contactReasons":[]}""").fetch(params) is ApiResource.MapperError)
        // The repository gives null when the fetch fails.
        assertNull(repository(503, "{}").getAssistantContent(AssistantDomainParameters("Ann", "42", "r1", "nl-NL")))
        val noContent = GetAssistantContent(repository(503, "{}"), FakeLanguageRepository, FakeUserFullNameRepository)
            .execute(GetAssistantContent.Parameters("42", "r1"))
        // The use case turns the same failure into Result.Error with this message.
        assertEquals("Could not fetch content", (noContent as Result.Error).message)
    }
}
