/*
 * Builds the Atom XML feed of one poll as a string. getFeed reads the poll through
 * PollService.getPoll, so a missing poll or a refused permission stops it before any XML is built.
 * It gathers Entry records for the poll's creation, votes and comments, then writes them with
 * element, which passes every text through escape. Votes and comments are listed only when the
 * poll's own setting is EVERYBODY, whatever the permission.
 */
package org.lorrerel.pollen.services.service;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.lorrerel.pollen.persistence.entity.Comment;
import org.lorrerel.pollen.persistence.entity.Poll;
import org.lorrerel.pollen.persistence.entity.Visibility;
import org.lorrerel.pollen.persistence.entity.Vote;

/**
 * The Atom 1.0 feed of a poll.
 */
@ApplicationScoped
public class PollFeedService {

    /**
     * One feed entry; id is written as a urn:uuid identifier and updated as the ISO-8601 text of
     * the instant.
     */
    protected record Entry(String id, String title, Instant updated, String author, String content) {
    }

    @Inject
    PollService pollService;

    /**
     * Base address of the web interface; the feed id and its alternate link are uiUrl + /polls/ +
     * the poll id.
     */
    @ConfigProperty(name = "pollen.ui.url")
    String uiUrl;

    /**
     * @return the feed of the poll, read as getPoll allows: an entry for its creation, one per vote
     *         when everybody may see votes, one per comment when everybody may see comments
     */
    public String getFeed(String pollId, String permission) {

        Poll poll = pollService.getPoll(pollId, permission);
        List<Entry> entries = new ArrayList<>();
        // The creation entry is always first and always present; a missing creator name becomes
        // anonymous and a missing description falls back to the title.
        entries.add(new Entry(poll.id, "Poll created: " + poll.title, poll.createDate,
                Objects.requireNonNullElse(poll.creatorName, "anonymous"),
                Objects.requireNonNullElse(poll.description, poll.title)));
        if (poll.votesVisibility == Visibility.EVERYBODY) {
            for (Vote vote : Vote.<Vote> list("poll = ?1 order by createDate", poll)) {
                entries.add(new Entry(vote.id, "Vote of " + vote.voterName, vote.createDate, vote.voterName,
                        vote.voterName + " voted."));
            }
        }
        if (poll.commentsVisibility == Visibility.EVERYBODY) {
            for (Comment comment : Comment.<Comment> list("poll = ?1 order by date", poll)) {
                entries.add(new Entry(comment.id, "Comment of " + comment.authorName, comment.date, comment.authorName,
                        comment.text));
            }
        }
        String link = uiUrl + "/polls/" + poll.id;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<feed xmlns=\"http://www.w3.org/2005/Atom\">\n");
        element(xml, "id", link);
        element(xml, "title", poll.title);
        // The feed's updated time is the latest date among all entries; the list always holds the
        // creation entry, so orElseThrow finds a value.
        element(xml, "updated", entries.stream().map(Entry::updated).max(Comparator.naturalOrder()).orElseThrow().toString());
        xml.append("<link rel=\"alternate\" href=\"").append(escape(link)).append("\"/>\n");
        // Entries keep the order they were gathered in (creation, then votes by createDate, then
        // comments by date) and are not merged by date.
        for (Entry entry : entries) {
            xml.append("<entry>\n");
            element(xml, "id", "urn:uuid:" + entry.id());
            element(xml, "title", entry.title());
            element(xml, "updated", entry.updated().toString());
            xml.append("<author>");
            element(xml, "name", entry.author());
            xml.append("</author>\n");
            element(xml, "content", entry.content());
            xml.append("</entry>\n");
        }
        return xml.append("</feed>\n").toString();
    }

    protected void element(StringBuilder xml, String name, String text) {

        xml.append('<').append(name).append('>').append(escape(text)).append("</").append(name).append(">\n");
    }

    /**
     * @return the text escaped for XML, without the characters that XML 1.0 does not allow
     */
    protected String escape(String text) {

        // Null becomes an empty string; the ampersand is replaced first so that the entities added
        // for <, > and quotes are not escaped twice, e.g. a<b&c gives a&lt;b&amp;c.
        return text == null ? ""
                : text.replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\uFFFE\\uFFFF]", "").replace("&", "&amp;")
                        .replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
