package com.privomex.pie2.components

/**
 * Marks the text input labels that show visible content (Text, FormLabel).
 */
interface TextInputLabelContent
