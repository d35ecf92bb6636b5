package com.example.data.models;

/**
 * Common shape of server replies: a status flag plus a message.
 */
public interface BaseCommunicationResponse {
    String getMessage();

    boolean getStatus();
}
