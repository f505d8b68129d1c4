/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralnolio.buis_message.bean;

public class MessageCommonBean {
}
