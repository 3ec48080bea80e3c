/*
 * Subclasses build each request's connection and encoded body through prepareRequest.
 * sendRequestInThread then runs sendRequest on a new thread, which sets the method, writes the
 * body for POST, checks the status and hands the stream to the request's parser. A missing
 * connection, a status outside 2xx and an IOException each become a RequestResult whose error
 * carries ERROR_CONNECTION and a message. The event handler then moves the result to the main
 * thread. A connection that prepareRequest returned is disconnected on every path through the try.
 */
package com.telvinor.android.requests;

import android.util.Pair;

import com.telvinor.android.common.logs.TakeawayLog;
import com.telvinor.android.requests.parameters.CheckVoucherRequestParameter;
import com.telvinor.android.requests.parameters.HistoryDetailsRequestParameter;
import com.telvinor.android.requests.parameters.ImportOrderRequestParameter;
import com.telvinor.android.requests.parameters.OnlinePaymentStatusRequestParameter;
import com.telvinor.android.requests.parameters.OrderRequestParameter;
import com.telvinor.android.requests.parameters.OrderWithOnlinePaymentRequestParameter;
import com.telvinor.android.requests.parameters.RecurringPaymentRequestParameter;
import com.telvinor.android.requests.parameters.ResetPasswordRequestParameter;
import com.telvinor.android.requests.parser.RequestParser;
import com.telvinor.android.requests.result.RequestError;
import com.telvinor.android.requests.result.RequestResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The legacy web service's requests. Each is sent on a thread of its own; its answer is read by
 * the request's parser and handed to the event handler. A request that gets no answer (no
 * connection, or the service failed) ends in an error with code {@link #ERROR_CONNECTION}.
 */
public abstract class RequestHelper {

    /**
     * Set by connectionError on each failure path of sendRequest. Handlers can compare a
     * RequestError's code with it to tell a request that got no usable answer from an error the
     * parser read.
     */
    public static final String ERROR_CONNECTION = "-2";

    public abstract void sendOrderRequest(OrderRequestParameter orderRequestParameter, RequestEventHandler requestEventHandler);

    public abstract void sendOrderWithOnlinePaymentRequest(OrderWithOnlinePaymentRequestParameter orderWithOnlinePaymentRequestParameter, RequestEventHandler requestEventHandler);

    public abstract void sendOnlinePaymentStatusRequest(OnlinePaymentStatusRequestParameter onlinePaymentStatusRequestParameter, RequestEventHandler requestEventHandler);

    public abstract void sendImportOrderRequest(ImportOrderRequestParameter importOrderRequestParameter, RequestEventHandler requestEventHandler);

    public abstract void sendResetPasswordRequest(ResetPasswordRequestParameter resetPasswordRequestParameter, RequestEventHandler requestEventHandler);

    public abstract void sendHistoryDetailsRequest(HistoryDetailsRequestParameter historyDetailsRequestParameter, RequestEventHandler requestEventHandler);

    public abstract void sendCheckVoucherRequest(CheckVoucherRequestParameter checkVoucherRequestParameter, RequestEventHandler requestEventHandler);

    public abstract void sendRecurringPaymentRequest(RecurringPaymentRequestParameter recurringPaymentRequestParameter, RequestEventHandler requestEventHandler);

    /**
     * The connection to send the values to ({@code baseurl}, or the service's own address when it
     * is empty) and the encoded form body; a null connection when none could be opened.
     */
    protected abstract Pair<HttpURLConnection, String> prepareRequest(String baseurl, List<Pair<String, String>> params);

    /**
     * Returns at once. The request and the parsing run on the new thread, and the handler posts
     * the result to its main thread. Each call starts a thread of its own; there is no pool.
     */
    protected void sendRequestInThread(final String baseurl, final String method, final List<Pair<String, String>> params,
                                       final RequestParser parser, final RequestEventHandler requestEventHandler) {
        new Thread(() -> requestEventHandler.handle(sendRequest(baseurl, method, params, parser))).start();
    }

    private RequestResult sendRequest(String baseurl, String method, List<Pair<String, String>> params, RequestParser parser) {
        Pair<HttpURLConnection, String> request = prepareRequest(baseurl, params);
        HttpURLConnection connection = request.first;
        // prepareRequest reports failure as a null first element. The pair itself must not be
        // null, because request.first is read without a check.
        if (connection == null) {
            return connectionError("No connection");
        }
        try {
            connection.setRequestMethod(method);
            // Only POST gets a body. For any other method request.second is not sent, so the
            // values reach the service only if prepareRequest put them into the URL.
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                // setDoOutput has to come before getOutputStream. The try-with-resources closes
                // the stream, so the whole UTF-8 body is written before the status is read.
                try (OutputStream output = connection.getOutputStream()) {
                    output.write(request.second.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Sends the request if it has not gone out yet and waits for the status line.
            int status = connection.getResponseCode();
            // A status outside 200–299 becomes a connection error without parsing the body; for
            // example, a 404 gives the message "HTTP 404".
            if (status < 200 || status > 299) {
                return connectionError("HTTP " + status);
            }
            try (InputStream input = connection.getInputStream()) {
                return parser.parse(input);
            }
        } catch (IOException e) {
            TakeawayLog.log(e);
            // The exception's message can be null, and then the error's message is null too.
            return connectionError(e.getMessage());
        } finally {
            // Runs after the returns inside the try as well, so the parser has finished reading
            // the stream before the connection is released.
            connection.disconnect();
        }
    }

    /**
     * Builds a new result that holds only the error; its other fields keep RequestResult's
     * defaults.
     */
    private static RequestResult connectionError(String message) {
        RequestError error = new RequestError();
        error.setErrorCode(ERROR_CONNECTION);
        error.setErrorMessage(message);
        RequestResult result = new RequestResult();
        result.setRequestError(error);
        return result;
    }
}
