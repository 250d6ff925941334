/*
 * One HAL link entry; href is parsed from the JSON as a URL.
 */
package com.velnotro.models;

import java.net.URL;

public class HALLink {
    public URL href;
}
