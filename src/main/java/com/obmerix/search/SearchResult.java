package com.obmerix.search;

/**
 * One result of a search.
 */
public interface SearchResult {

    /** Where the result came from, such as "Distributed". */
    String getSource();
}
