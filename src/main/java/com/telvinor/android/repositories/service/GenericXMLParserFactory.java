/*
 * Retrofit converter factory for XML responses that also maps empty or error payloads to a
 * RequestResult. responseBodyConverter wraps the standard Simple XML converter, and convert reads
 * the body once into a string, then tries each case in order. An empty body becomes error 500
 * EMPTY_RESPONSE, and a valid RequestErrorLegacy becomes a RequestResult carrying it. Otherwise
 * the body is parsed as parsedClass, or passed to the wrapped converter. Every converter shares
 * the one Persister built in the constructor.
 */
package com.telvinor.android.repositories.service;

import com.telvinor.android.repositories.service.transforms.BigDecimalTransform;
import com.telvinor.android.repositories.service.transforms.IntegerTransform;
import com.telvinor.android.repositories.shared.request.error.RequestErrorLegacy;
import com.telvinor.android.repositories.shared.request.result.RequestResult;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.RegistryMatcher;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class GenericXMLParserFactory extends Converter.Factory {

    /**
     * Default Simple XML factory, whose converter is used only when the custom persister returns
     * nothing for the body.
     */
    final Converter.Factory factory = SimpleXmlConverterFactory.create();
    final Class parsedClass;

    final Serializer persister;

    public GenericXMLParserFactory(Class parsedClass) {

        // The registry makes the persister parse BigDecimal, Integer and primitive int fields with
        // the listed transform classes instead of the built-in ones.
        RegistryMatcher matcher = new RegistryMatcher();
        matcher.bind(BigDecimal.class, BigDecimalTransform.class);
        matcher.bind(Integer.class, IntegerTransform.class);
        matcher.bind(int.class, IntegerTransform.class);

        persister = new Persister(matcher);
        this.parsedClass = parsedClass;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The wrapped converter is built for the Retrofit method's declared type, whereas the
        // persister reads parsedClass, so the two paths may produce different classes.
        return new GenericXMLParserFactory.ResponseBodyConverter<>(factory.responseBodyConverter(type, annotations, retrofit));
    }

    private class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        private Converter<ResponseBody, T> responseBodyConverter;

        public ResponseBodyConverter(Converter<ResponseBody, T> responseBodyConverter) {
            this.responseBodyConverter = responseBodyConverter;
        }

        @Override
        public T convert(ResponseBody responseBody) throws IOException {

            // string() consumes the body, so each later parse works on resultString or on a fresh
            // ResponseBody built from it.
            String resultString = responseBody.string();

            // Transform empty response to a request result error
            if(resultString.trim().isEmpty()) {
                RequestErrorLegacy requestErrorLegacy = new RequestErrorLegacy();
                requestErrorLegacy.setErrorCode(500);
                requestErrorLegacy.setErrorMessage("EMPTY_RESPONSE");

                RequestResult requestResult = new RequestResult();
                requestResult.setRequestError(requestErrorLegacy);
                // The cast is unchecked, so the caller's declared type must accept a RequestResult
                // for this and the error branch below.
                return (T) requestResult;
            }

            MediaType mediaType = responseBody.contentType();
            try(ResponseBody body = ResponseBody.create(mediaType, resultString)) {
                try {
                    // Check if the response contains a valid RequestErrorLegacy, we catch exception because the default is the result we expect
                    if (persister.validate(RequestErrorLegacy.class, resultString)) {
                        RequestResult requestResult = new RequestResult();
                        requestResult.setRequestError(persister.read(RequestErrorLegacy.class, body.charStream()));
                        return (T) requestResult;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The false argument turns off strict mode, so XML elements that parsedClass does
                // not map are ignored rather than failing the read.
                try {
                    // Check if the response contains the object we expect
                    return (T) persister.read(parsedClass, body.charStream(), false);
                } catch (final Exception e) {
                    // Give up and fall back to the default converter
                    e.printStackTrace();
                }
            }

            // Reached when neither persister read returned. The try block has already closed its
            // body, so a new one is built from the same string.
            return responseBodyConverter.convert(ResponseBody.create(mediaType, resultString));
        }
    }
}
