package de.epages.ws.producttype2;

/**
 * Stand-in for the shop system's web-service client library: the product type service, of which
 * the program calls nothing yet.
 */
public class ProductTypeServiceClient {
}
