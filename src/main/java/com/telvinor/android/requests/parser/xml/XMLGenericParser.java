package com.telvinor.android.requests.parser.xml;

import com.telvinor.android.common.logs.TakeawayLog;
import com.telvinor.android.deprecateddata.EmergencyMessage;
import com.telvinor.android.requests.result.RequestError;
import com.telvinor.android.requests.result.RequestResult;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * Base of the legacy web service's XML parsers. It reads the parts every response may carry, an
 * error ({@code <er>} with code {@code ec}, message {@code em}, text before {@code es} and after
 * {@code ee}) and an emergency message ({@code <emergency>} with one {@code <message lang="..">}
 * per language), and hands every other tag to the subclass: start and end tags as they come, and
 * the text of a tag while {@link #ok} is set (the subclass sets it inside its data block).
 */
public abstract class XMLGenericParser extends DefaultHandler {

    /** The error code of a response that could not be read. */
    public static final String ERROR_UNREADABLE_RESPONSE = "-1";

    protected RequestResult requestResult;
    protected boolean ok = false;

    private final StringBuilder text = new StringBuilder();
    private RequestError error;
    private String errorField;
    private Map<String, String> emergencyMessages;
    private String messageLanguage;

    protected abstract boolean parseStartTag(String localName);

    protected abstract boolean parseEndTag(String localName);

    protected abstract boolean processOkTag(String chars);

    public RequestResult parse(InputStream input) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(new InputSource(input), this);
        } catch (Exception e) {
            TakeawayLog.log(e);
            RequestError unreadable = new RequestError();
            unreadable.setErrorCode(ERROR_UNREADABLE_RESPONSE);
            unreadable.setErrorMessage(e.getMessage());
            requestResult.setRequestError(unreadable);
        }
        return requestResult;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        flushText();
        if (localName.equals("er")) {
            error = new RequestError();
        } else if (error != null) {
            errorField = localName;
        } else if (localName.equals("emergency")) {
            emergencyMessages = new LinkedHashMap<>();
        } else if (emergencyMessages != null && localName.equals("message")) {
            messageLanguage = attributes.getValue("lang");
        } else {
            parseStartTag(localName);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        flushText();
        if (localName.equals("er") && error != null) {
            requestResult.setRequestError(error);
            error = null;
        } else if (error != null) {
            errorField = null;
        } else if (localName.equals("emergency") && emergencyMessages != null) {
            requestResult.setEmergencyMessage(new EmergencyMessage(emergencyMessages));
            emergencyMessages = null;
        } else if (emergencyMessages != null) {
            messageLanguage = null;
        } else {
            parseEndTag(localName);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    /** A tag's text can come in several pieces; it is handed on whole, when the next tag begins or ends. */
    private void flushText() {
        String chars = text.toString();
        text.setLength(0);
        if (chars.trim().isEmpty()) {
            return;
        }
        if (error != null) {
            if ("ec".equals(errorField)) {
                error.setErrorCode(chars.trim());
            } else if ("em".equals(errorField)) {
                error.setErrorMessage(chars);
            } else if ("es".equals(errorField)) {
                error.setErrorStart(chars);
            } else if ("ee".equals(errorField)) {
                error.setErrorEnd(chars);
            }
        } else if (emergencyMessages != null) {
            if (messageLanguage != null) {
                emergencyMessages.put(messageLanguage, chars);
            }
        } else if (ok) {
            processOkTag(chars);
        }
    }

    /** Reads an amount the service sends with a dot or a comma; empty or other text reads as zero. */
    protected BigDecimal parseCharsToDecimal(String chars) {
        try {
            return new BigDecimal(chars.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
