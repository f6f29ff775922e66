package org.lorrerel.pollen.services.service;

import java.util.List;

/**
 * The file that exports favorite lists (or a poll's voter lists) and that importFavoriteLists reads.
 */
public record FavoriteListExport(Integer version, List<ExportedList> favoriteLists) {

    public static final int VERSION = 1;

    public record ExportedList(String name, List<ExportedMember> members, List<ExportedChild> children) {

        public ExportedList {
            members = members == null ? List.of() : members;
            children = children == null ? List.of() : children;
        }
    }

    public record ExportedMember(String name, String email, Double weight) {
    }

    public record ExportedChild(String name, Double weight) {
    }
}
