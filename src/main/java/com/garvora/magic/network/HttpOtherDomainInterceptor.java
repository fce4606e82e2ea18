package com.garvora.magic.network;

/**
 * The logging interceptor of the clients on the other domains ({@link HttpApiDomainInterceptor}).
 */
public class HttpOtherDomainInterceptor extends HttpApiDomainInterceptor {
}
