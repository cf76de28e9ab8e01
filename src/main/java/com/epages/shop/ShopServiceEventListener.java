package com.epages.shop;

/**
 * Created eagerly by ShopPlugin. The shop events it would act on have no source in this program,
 * so it has nothing to do yet.
 */
final class ShopServiceEventListener {
}
