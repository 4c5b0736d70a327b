/*
 * Empty base type that bounds the bean each PayImp accepts.
 */
package com.zalnelia.plant.base.manager.pay.bean;

public abstract class PayBean {

}
