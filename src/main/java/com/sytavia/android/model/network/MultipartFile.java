package com.sytavia.android.model.network;

/**
 * One file part of a multipart request: its file name, content type and bytes.
 */
public class MultipartFile {
    private String fileName;
    private String contentType;
    private byte[] content;

    public MultipartFile(String fileName, String contentType, byte[] content) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.content = content;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getContent() {
        return content;
    }
}
