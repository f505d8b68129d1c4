/*
 * Declares an empty class with no members or behaviour.
 */
package com.services.ocr;

public class OcrStub {
}
