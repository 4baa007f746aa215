package com.zalrirel.android.util;

import java.util.HashMap;

/**
 * The named values a Message carries in obj, such as "attachment.gatt.status" or
 * "attachment.password".
 */
public class MessageAttachments extends HashMap<String, Object> {
}
