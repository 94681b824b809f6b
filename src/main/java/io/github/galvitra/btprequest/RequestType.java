/*
 * Two request kinds, TPR and TPH, with no fields or behaviour of their own.
 */
package io.github.galvitra.btprequest;

public enum RequestType {
	
	TPR,
	TPH;
}
