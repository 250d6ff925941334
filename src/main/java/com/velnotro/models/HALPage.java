package com.velnotro.models;

/**
 * The "page" object of a paged HAL collection, filled by Gson from the keys of the same names.
 */
@SuppressWarnings("unused")
public class HALPage {
    // Number of items a page holds.
    private int size;
    private long totalElements;
    private int totalPages;
    // Index of this page, counted from 0.
    private int number;

    public int getSize() {
        return size;
    }

    public long getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getNumber() {
        return number;
    }
}
