/*
 * Stand-in for the meeting engine's protobuf message types (generated code, not rebuilt): only the
 * messages and fields that the code in the build reads.
 */
package com.belrozo.videobox.confapp;

public class ConfAppProtos {

    /** The user whose share is active, and the conference instance type the share belongs to. */
    public static class ActiveShareUserInfo {
        public int confInstType;
        /** The sharing user's node id. */
        public long userId;

        public int getConfInstType() {
            return confInstType;
        }

        public long getActiveUserID() {
            return userId;
        }
    }

    /**
     * An in-meeting app: its id and name, its learn-more link (empty until fetched), which meeting
     * content it reaches in real time (audio, video, chat, files), the names of the participants
     * using it, and its icon file once downloaded.
     */
    public static class ConfAppItem {
        public final String id;
        public final String name;
        public String learnMoreLink = "";
        public boolean supportAudio, supportVideo, supportChat, supportFiles;
        public final java.util.List<String> userNames = new java.util.ArrayList<>();
        public String iconLocalPath;

        public ConfAppItem(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLearnMoreLink() {
            return learnMoreLink;
        }
    }

    /** A user's audio connection: type 0 computer audio (VoIP), 1 phone, 2 none; muted or not. */
    public static class CmmAudioStatus {
        public long audiotype;
        public boolean isMuted;

        public long getAudiotype() {
            return audiotype;
        }

        public boolean getIsMuted() {
            return isMuted;
        }
    }

    /** A language offered for interpretation: its name as shown and its icon (a short code). */
    public static class CustomInterpreteLanInfo {
        public final String displayName;
        public final String iconContent;

        public CustomInterpreteLanInfo(String displayName, String iconContent) {
            this.displayName = displayName;
            this.iconContent = iconContent;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getIconContent() {
            return iconContent;
        }
    }

    /** A user's video: whether it is sending. */
    public static class CmmVideoStatus {
        public boolean isSending;

        public boolean getIsSending() {
            return isSending;
        }
    }

    /** A cloud whiteboard as a search lists it: its id, name and fetched preview file ("" before). */
    public static class CloudDocumentItem {
        public final String docID;
        public final String docName;
        public final String previewPath;

        public CloudDocumentItem(String docID, String docName, String previewPath) {
            this.docID = docID;
            this.docName = docName;
            this.previewPath = previewPath;
        }

        public String getDocID() {
            return docID;
        }

        public String getDocName() {
            return docName;
        }

        public String getPreviewPath() {
            return previewPath;
        }
    }

    /** An identity verified by an identity provider: its type, the provider (adn), name and email. */
    public static class CmmIdpIdentity {
        public boolean isValid;
        public String type, adn, name, email;

        public boolean getIsValid() {
            return isValid;
        }

        public String getType() {
            return type;
        }

        public String getAdn() {
            return adn;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }
    }

    /**
     * The waiting room's splash as its host set it: title, description, logo file, and its video:
     * the downloaded file and the download's status (0 none, 1 downloading, 2 done, 3 failed).
     */
    public static class CmmWaitingRoomSplashData {
        public String title = "", description = "", logoPath = "", videoPath = "";
        public int videoDownloadStatus;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public int getVideoDownloadStatus() {
            return videoDownloadStatus;
        }
    }
}
