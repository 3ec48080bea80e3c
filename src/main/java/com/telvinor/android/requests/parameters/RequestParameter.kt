package com.telvinor.android.requests.parameters

/**
 * The inputs of one legacy web service request.
 */
interface RequestParameter
