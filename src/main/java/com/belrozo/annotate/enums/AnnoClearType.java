/*
 * Names three scopes for clearing annotations: own, everyone's, others'.
 */
package com.belrozo.annotate.enums;

public enum AnnoClearType {
    ANNO_CLEAR_MY,
    ANNO_CLEAR_ALL,
    ANNO_CLEAR_OTHERS
}
