/*
 * Collects comment annotations keyed by cell reference. The map is created on the first
 * addAnnotation, so getAnnotationOfRef returns null until then. toString lists each reference with
 * its annotation content.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Annotation;

import java.util.HashMap;
import java.util.Map;

class XLSCommentsRepo implements XLSXRepository {

    private Map<String, Annotation> annotationOfRef;

    public XLSCommentsRepo() {
    }

    /**
     * A second annotation for the same reference replaces the first.
     */
    public void addAnnotation(String ref, Annotation annotation) {
        if (annotationOfRef == null) {
            annotationOfRef = new HashMap<>();
        }
        annotationOfRef.put(ref, annotation);
    }

    public Map<String, Annotation> getAnnotationOfRef() {
        return annotationOfRef;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        if (annotationOfRef != null) {
            for (String ref : annotationOfRef.keySet()) {
                buffer.append("ref :").append(ref).append(";annotation :");
                Annotation annotation = annotationOfRef.get(ref);
                buffer.append(annotation.getContent());
            }
        }
        return buffer.toString();
    }
}
