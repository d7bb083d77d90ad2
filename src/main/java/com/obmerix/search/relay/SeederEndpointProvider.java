package com.obmerix.search.relay;

import java.util.Collections;
import java.util.List;

/** Supplies {@code host:port} endpoints of seeders. */
public interface SeederEndpointProvider {
    /** Supplies no endpoints. */
    SeederEndpointProvider NONE = Collections::emptyList;

    /**
     * Endpoints as host:port strings; NONE always returns an empty list.
     */
    List<String> seederEndpoints();
}
