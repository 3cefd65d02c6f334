/*
 * Builds a walking route through the vertices of a received payload and shows it as scattered
 * particles in the player's world. pathFinderHandle is the entry point. For a payload it has not
 * seen, it checks the total vertex length and runs an A* findPath for each pair of consecutive
 * vertices, then caches the joined result in tempPath. On every call it cuts that cached path at
 * the point nearest the player, inserts midpoints with fixPath and spawns particles. isWalkable
 * reads the static world field, which pathFinderHandle sets first, so no search may run before
 * that assignment. TickTimeChecker separately maintains the lastTime timer and the outTime flag.
 */
package steak.mapperplugin.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_10;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_746;
import net.minecraft.class_8710;

import steak.mapperplugin.Packet.Server.PathFinderPayload;

@Environment(EnvType.CLIENT)
public class PathFinderUtil {

    /**
     * Set from the player on each pathFinderHandle call; read by isWalkable during findPath,
     * findWalkablePosition and fixPath.
     */
    private static class_1937 world;
    /**
     * Last handled payload; an equal payload reuses tempPath instead of searching again.
     */
    public static class_8710 tempPayload = null;
    /**
     * Joined path for tempPayload, ordered from the first vertex toward the last.
     */
    private static List<class_243> tempPath = new ArrayList<>();

    /**
     * Last drawn path; replaced only when a newly fixed path differs in content.
     */
    private static List<class_243> tempFixPath = new ArrayList<>();
    /**
     * Zero marks a reset; the next client world tick stores the current time here.
     */
    private static volatile long lastTime = 0;

    /**
     * Becomes true once more than 3000 ms pass after lastTime was stored without another reset.
     */
    public static boolean outTime = false;

    /**
     * Identifier read on an earlier tick; it is compared by reference, and a mismatch restarts the
     * timer.
     */
    private static class_2960 tempEffects;

    /**
     * True while the current payload's vertices span more than 256 in total; pathFinderHandle then
     * draws nothing.
     */
    private static boolean taskCancelled = false;

    /**
     * Registers hooks, so it should run once. World load and respawn set lastTime to 0. A reset
     * tick stores the time. A tick whose identifier differs zeroes the timer again, so the count
     * restarts a tick later. Example: stored at 1000 ms, a tick at 4001 ms sees 3001 > 3000 and
     * sets outTime.
     */
    public static void TickTimeChecker(){
        ServerWorldEvents.LOAD.register((server, loadedWorld) -> {
            lastTime = 0;
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            lastTime = 0;
        });

        ClientTickEvents.END_WORLD_TICK.register(clientWorld -> {
            class_2960 id = clientWorld.method_8597().comp_655();
            if (lastTime == 0) {
                lastTime = System.currentTimeMillis();
                outTime = false;
                return;
            }else if(tempEffects != id){
                tempEffects = id;
                lastTime = 0;
                outTime = false;
                return;
            }

            if (System.currentTimeMillis() - lastTime > 3000){
                outTime = true;
            }
        });
    }

    /**
     * Linear scan by the distance from method_1022; an empty list gives null, and on ties the
     * earlier point wins because the test is strict.
     */
    private static class_243 findNearest(class_243 pos, List<class_243> points) {
        class_243 closestPoint = null;
        double minDistance = Double.MAX_VALUE;

        for (class_243 point : points) {
            double distance = pos.method_1022(point);
            if (distance < minDistance) {
                minDistance = distance;
                closestPoint = point;
            }
        }

        return closestPoint;
    }
    /**
     * For n points it returns 2n-1: each point but the last, then the midpoint to its successor.
     * Each is lifted 0.5 if not walkable, then 0.1. Example: (0,64,0),(2,64,0) with walkable
     * points gives (0,64.1,0),(1,64.1,0),(2,64,0).
     */
    private static List<class_243> fixPath(List<class_243> points) {
        List<class_243> newPath = new ArrayList<>();

        // 在每两个点之间插入一个中点
        for (int i = 0; i < points.size() - 1; i++) {
            class_243 p1 = points.get(i);
            class_243 p2 = points.get(i + 1);

            // 计算两点之间的中点
            double x = (p1.field_1352 + p2.field_1352) / 2;
            double y = (p1.field_1351 + p2.field_1351) / 2;
            double z = (p1.field_1350 + p2.field_1350) / 2;

            class_243 newPoint = new class_243(x, y, z);

            p1 = isWalkable(p1) ? p1 : p1.method_1031(0, 0.5, 0);
            newPoint = isWalkable(newPoint) ? newPoint : newPoint.method_1031(0, 0.5, 0);
            newPath.add(p1.method_1031(0,0.1,0));
            newPath.add(newPoint.method_1031(0,0.1,0));
        }

        // 最后一个点
        if (!points.isEmpty()) {
            // The final point is copied without the walkability or 0.1 lifts.
            newPath.add(points.getLast());
        }

        return newPath;
    }

    /**
     * Tests the block that holds pos and the block above it. The coordinates are floored, so x =
     * -0.5 falls in block -1.
     */
    private static boolean isWalkable(class_243 pos) {
        class_2338 pos1 = class_2338.method_49638(pos);
        class_2338 pos2 = class_2338.method_49638(pos.method_1031(0, 1, 0));
        class_2680 blockState1 = world.method_8320(pos1);
        class_2680 blockState2 = world.method_8320(pos2);
        return blockState1.method_26171(class_10.field_50) ||
                (blockState1.method_26171(class_10.field_48) && blockState2.method_26171(class_10.field_50)) ||
                blockState2.method_26171(class_10.field_48);
    }

    /**
     * Used for both x and z, so each height level offers nine horizontal offsets.
     */
    private static final int[] DIRECTIONS = {1, 0, -1};

    /**
     * Manhattan distance. findPath also uses it as the cost of a step, so a move of (1,1.5,1)
     * costs 3.5 against 1 for a straight step.
     */
    private static double heuristic(class_243 from, class_243 to) {
        return Math.abs(from.method_10216() - to.method_10216()) + Math.abs(from.method_10214() - to.method_10214()) + Math.abs(from.method_10215() - to.method_10215());
    }

    /**
     * A* search. The goal is first moved to a walkable point within radius 3, and an empty list
     * comes back if none exists. The lowest fScore is found by scanning the whole open set each
     * step. The search runs until it reaches the goal, the open set empties or 10000 nodes have
     * been expanded; the last two give an empty list.
     */
    private static List<class_243> findPath(class_243 start, class_243 goal) {
        goal = findWalkablePosition(goal);
        if (goal == null) {
            System.out.println("goal is null.");
            return Collections.emptyList();
        }

        Set<class_243> openSet = new HashSet<>();
        Set<class_243> closedSet = new HashSet<>();
        Map<class_243, class_243> cameFrom = new HashMap<>();
        Map<class_243, Double> gScore = new HashMap<>();
        Map<class_243, Double> fScore = new HashMap<>();

        openSet.add(start);
        gScore.put(start, 0.0);
        fScore.put(start, heuristic(start, goal));

        while (!openSet.isEmpty() && closedSet.size() < 10000) {
            class_243 current = openSet.stream().min(Comparator.comparingDouble(fScore::get)).orElse(null);

            // Accepts any node within 1.05 of the goal. Neighbours lie on a lattice anchored at
            // start (whole steps in x and z, 1.5 in y), so they may never equal the goal exactly;
            // the nearest lattice node lies at most sqrt(0.5^2 + 0.75^2 + 0.5^2), about 1.03, away.
            if (current.equals(goal) || current.method_1022(goal) <= 1.05) {
                return reconstructPath(cameFrom, current);
            }

            openSet.remove(current);
            closedSet.add(current);

            // Three height levels times nine offsets give 27 combinations; skipping the zero
            // offset leaves 26 neighbours.
            for (double dy: new double[]{0,1.5,-1.5}){
                for(int dx : DIRECTIONS){
                    for(int dz : DIRECTIONS){
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        class_243 neighbor = new class_243(current.method_10216() + dx, current.method_10214() + dy, current.method_10215() + dz);
                        if (neighbor.equals(current) || closedSet.contains(neighbor) || !isWalkable(neighbor)) continue;

                        // The step cost is the Manhattan length of the move, so diagonal moves
                        // cost more than straight ones.
                        double tentativeGScore = gScore.getOrDefault(current, Double.MAX_VALUE) + heuristic(current, neighbor);

                        // A new neighbour is always recorded; one already open is updated only
                        // when the new cost is strictly lower.
                        if (!openSet.contains(neighbor)) {
                            openSet.add(neighbor);
                        } else if (tentativeGScore >= gScore.getOrDefault(neighbor, Double.MAX_VALUE)) {
                            continue;
                        }

                        cameFrom.put(neighbor, current);
                        gScore.put(neighbor, tentativeGScore);
                        fScore.put(neighbor, tentativeGScore + heuristic(neighbor, goal));
                    }
                }
            }

        }

        return Collections.emptyList();
    }

    /**
     * Follows parent links from the end node until a node has none, the start. The list therefore
     * runs end first, which is why findPath(vec2, vec1) yields a segment running from near vec1 to
     * vec2.
     */
    private static List<class_243> reconstructPath(Map<class_243, class_243> cameFrom, class_243 current) {
        List<class_243> totalPath = new ArrayList<>();
        while (cameFrom.containsKey(current)) {
            totalPath.add(current);
            current = cameFrom.get(current);
        }
        totalPath.add(current);
        return totalPath;
    }

    /**
     * Checks the position itself, then shells of radius 1, 2 and 3, and each shell rescans the
     * inner points, so a walkable position is kept as it is.
     */
    private static class_243 findWalkablePosition(class_243 pos) {
        // 尝试在目标位置周围3.0距离内找到可行走的点
        double stepSize = 1.0;  // 步长
        for (double radius = 0; radius <= 3.0; radius += stepSize) {
            for (double x = -radius; x <= radius; x += stepSize) {
                for (double y = -radius; y <= radius; y += stepSize) {
                    for (double z = -radius; z <= radius; z += stepSize) {
                        // With whole steps this admits few points: at radius 1 only pos and its
                        // six axis neighbours pass (x²+y²+z² ≤ 1).
                        if (x * x + y * y + z * z <= radius * radius) {  // 在球形范围内
                            class_243 testPoint = pos.method_1031(x, y, z);
                            if (isWalkable(testPoint)) {
                                return testPoint;
                            }
                        }
                    }
                }
            }
        }
        return null;  // 没有找到可行走的位置
    }

    public static void pathFinderHandle(PathFinderPayload payload, class_746 player) {
        world = player.method_37908();

        List<class_243> vertices = payload.vec3dList();
        List<class_243> visited = new ArrayList<>();

        // Searching happens only when the payload is not equal to the cached one; otherwise only
        // the trimming and drawing below run.
        if (!payload.equals(tempPayload)) {
            taskCancelled = verticesLengthIsInValid(vertices);
            tempPayload = payload;
            // tempPath refers to the same list that the loop fills, so the cache receives the
            // segments directly.
            tempPath = visited;
            if(!taskCancelled) {
                // Fewer than two vertices run no search and leave the path empty. A segment with
                // no route adds nothing, so its neighbours join directly.
                for (int i = 0; i < vertices.size() - 1; i++) {
                    class_243 vec1 = vertices.get(i);
                    class_243 vec2 = vertices.get(i + 1);
                    // Arguments are swapped so that reconstructPath's end-first order comes out in
                    // vertex order.
                    List<class_243> tempPos = findPath(vec2, vec1);
                    visited.addAll(tempPos);
                }
            }
        }

        if (taskCancelled) return;

        class_243 playerPos = player.method_19538();
        class_243 nearestPos = findNearest(playerPos, tempPath);

        // An empty path gives a null nearest point, which indexOf reports as -1; the next line
        // then starts at 0.
        int index = tempPath.indexOf(nearestPos);

        // A view into tempPath that drops every point before the one nearest the player.
        List<class_243> displayPath = tempPath.subList(index == -1 ? 0 : index, tempPath.size());

        List<class_243> fixedPath = fixPath(displayPath);

        if (!tempFixPath.equals(fixedPath)) {
            tempFixPath = fixedPath;
        }

        for (class_243 pos : tempFixPath) {
            double rdm = Math.random();
            // Each point has a 3.5% chance per call to spawn one particle, with each velocity
            // component between -0.005 and 0.005.
            if (rdm < 0.035) {
                double rdmX = Math.random() * 0.01 - 0.005;
                double rdmY = Math.random() * 0.01 - 0.005;
                double rdmZ = Math.random() * 0.01 - 0.005;
                world.method_8406(class_2398.field_11207, pos.method_10216(), pos.method_10214(), pos.method_10215(), rdmX, rdmY, rdmZ);
            }
        }
    }

    /**
     * Sums straight distances between consecutive vertices and also writes taskCancelled. Example:
     * (0,0,0),(200,0,0),(200,0,100) sums to 300 > 256, so the result is true.
     */
    private static boolean verticesLengthIsInValid(List<class_243> vertices){
        double distance = 0;
        for (int i = 0; i < vertices.size() - 1; i++) {
            class_243 vec1 = vertices.get(i);
            class_243 vec2 = vertices.get(i + 1);
            distance += vec1.method_1022(vec2);
        }
        taskCancelled = distance > 256;
        return taskCancelled;
    }
}
