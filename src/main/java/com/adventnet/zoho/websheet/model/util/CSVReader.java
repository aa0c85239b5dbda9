package com.adventnet.zoho.websheet.model.util;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * Reads delimited text (CSV, TSV, ...) one line of fields at a time. A field may be enclosed in
 * the quote character, and inside quotes a doubled quote stands for one quote and the separator is
 * plain text. The end of the input is signalled by an EOFException.
 */
public class CSVReader {

    private final BufferedReader reader;
    private final char separator;
    private final char quote;
    private final boolean allowMultiLineFields;
    private final boolean trim;

    /**
     * @param allowMultiLineFields whether a quoted field may run over line ends; the line ends stay
     *                             in the field as "\n"
     * @param trim                 whether the spaces around unquoted fields are dropped
     */
    public CSVReader(Reader reader, char separator, char quote, boolean allowMultiLineFields, boolean trim) {
        this.reader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
        this.separator = separator;
        this.quote = quote;
        this.allowMultiLineFields = allowMultiLineFields;
        this.trim = trim;
    }

    /**
     * The fields of the next line, e.g. a,"b ""c""",d gives [a, b "c", d].
     */
    public Vector<String> getAllFieldsInLine() throws IOException {
        String line = reader.readLine();
        if (line == null) {
            throw new EOFException();
        }
        Vector<String> fields = new Vector<String>();
        StringBuilder field = new StringBuilder();
        boolean inQuotes = false;
        boolean quoted = false;
        int i = 0;
        while (true) {
            if (i >= line.length()) {
                if (inQuotes && allowMultiLineFields) {
                    String next = reader.readLine();
                    if (next != null) {
                        field.append('\n');
                        line = next;
                        i = 0;
                        continue;
                    }
                }
                break;
            }
            char c = line.charAt(i);
            if (inQuotes) {
                if (c == quote) {
                    if (i + 1 < line.length() && line.charAt(i + 1) == quote) {
                        field.append(quote);
                        i++;
                    } else {
                        inQuotes = false;
                    }
                } else {
                    field.append(c);
                }
            } else if (c == quote && field.toString().trim().isEmpty()) {
                field.setLength(0);
                inQuotes = true;
                quoted = true;
            } else if (c == separator) {
                fields.add(finish(field, quoted));
                field.setLength(0);
                quoted = false;
            } else {
                field.append(c);
            }
            i++;
        }
        fields.add(finish(field, quoted));
        return fields;
    }

    private String finish(StringBuilder field, boolean quoted) {
        String value = field.toString();
        return (trim && !quoted) ? value.trim() : value;
    }

    public void close() throws IOException {
        reader.close();
    }
}
